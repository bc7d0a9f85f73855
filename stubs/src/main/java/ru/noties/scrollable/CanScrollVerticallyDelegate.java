// Stand-in for Scrollable (ru.noties.scrollable, not served): tells whether the scrolling content
// inside the layout can still scroll in a direction (negative: up, positive: down).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
	boolean canScrollVertically(int direction);
}
