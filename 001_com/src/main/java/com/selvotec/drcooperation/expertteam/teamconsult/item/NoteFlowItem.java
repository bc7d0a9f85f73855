/*
 * Renders a note entry of the consultation flow: the adapter inflates item_note_flow, init looks
 * up the title and content views by id, and bindData fills them from each Posts entry.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;

public class NoteFlowItem extends AbsAdapterItem<Posts> {
	private TextView tvNoteTitle;
	private TextView tvNoteContent;

	@Override
	public int getItemLayout() {
		return R.layout.item_note_flow;
	}

	@Override
	public void init(View contentView) {
		tvNoteTitle = (TextView) contentView.findViewById(R.id.tv_note_title);
		tvNoteContent = (TextView) contentView.findViewById(R.id.tv_note_content);
	}

	@Override
	public void bindData(Posts posts) {
		tvNoteTitle.setText(posts.note.title);
		// noteContent is parsed as HTML, so markup in it shows as styled text instead of literal
		// tags.
		tvNoteContent.setText(Html.fromHtml(posts.note.noteContent));
	}

}
