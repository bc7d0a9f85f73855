package com.selvotec.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of sections: each section shows a header (H), its items (VH) and, when
 * hasFooterInSection says so, a footer (F). The rows are laid out again whenever the data is
 * notified as changed.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** For each row: its section, its index in the section, and its type. */
    private int[] mSections = new int[0];
    private int[] mPositions = new int[0];
    private int[] mTypes = new int[0];
    private boolean mLaidOut = false;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLaidOut = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLaidOut = false;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mLaidOut = false;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mLaidOut = false;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mLaidOut = false;
            }
        });
    }

    private void layOutRows() {
        if (mLaidOut) {
            return;
        }
        int sectionCount = getSectionCount();
        int count = 0;
        for (int s = 0; s < sectionCount; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mSections = new int[count];
        mPositions = new int[count];
        mTypes = new int[count];
        int row = 0;
        for (int s = 0; s < sectionCount; s++) {
            setRow(row++, s, 0, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setRow(row++, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                setRow(row++, s, 0, TYPE_SECTION_FOOTER);
            }
        }
        mLaidOut = true;
    }

    private void setRow(int row, int section, int position, int type) {
        mSections[row] = section;
        mPositions[row] = position;
        mTypes[row] = type;
    }

    @Override
    public int getItemCount() {
        layOutRows();
        return mTypes.length;
    }

    @Override
    public int getItemViewType(int position) {
        layOutRows();
        return mTypes[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        layOutRows();
        int section = mSections[position];
        switch (mTypes[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, mPositions[position]);
                break;
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
