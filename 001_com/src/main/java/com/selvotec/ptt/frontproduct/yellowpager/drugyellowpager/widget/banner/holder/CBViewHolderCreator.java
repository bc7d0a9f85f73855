package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.holder;

/**
 * Makes a new Holder for each page a ConvenientBanner builds.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
