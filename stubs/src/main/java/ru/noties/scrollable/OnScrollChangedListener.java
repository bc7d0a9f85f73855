// Stand-in for Scrollable (ru.noties.scrollable, not served): told each change of the layout's own
// scroll, with its largest value.
package ru.noties.scrollable;

public interface OnScrollChangedListener {
	void onScrollChanged(int y, int oldY, int maxY);
}
