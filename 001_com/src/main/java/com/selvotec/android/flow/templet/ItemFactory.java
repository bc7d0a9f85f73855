/*
 * Maps a flow message to a list-row type code and builds the row item for that code. Callers first
 * pass the message's server id, private flag, sender id and single-image flag to getItemViewType.
 * It routes to a private or a non-private switch, which returns one of the ITEM_ constants and
 * picks the right-hand variant when the sender equals the stored current user id. getItemFromType
 * then looks that code up in the static itemMap and creates a new item bound to the activity. The
 * current user id is read in the constructor and can be replaced with setCurrentUserId.
 */
package com.selvotec.android.flow.templet;

import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.base.FlowListViewItem;

import java.util.HashMap;
import java.util.Map;

public class ItemFactory {
    /**
     * Handed to every item built by getItemFromType before the item's init runs.
     */
    private BaseFlowActivity activity;
    /**
     * Compared with each message's sender id to choose between the right-hand and left-hand row
     * variants.
     */
    private String userId;

    /**
     * Row type codes. Every value the two switch methods can return has an entry in itemMap, so
     * getItemFromType can build it.
     */
    private static final int ITEM_SERVICE_LEFT = 1;

    private static final int ITEM_IMPORTANT_NOTICE = 2;
    private static final int ITEM_CUSTOM_NOTICE = 3;

    private static final int ITEM_TALK_LEFT = 4;
    private static final int ITEM_TALK_RIGHT = 5;

    private static final int ITEM_SINGLE_IMAGE_LEFT = 6;
    private static final int ITEM_SINGLE_IMAGE_RIGHT = 7;

    private static final int ITEM_MULTI_IMAGE_LEFT = 8;
    private static final int ITEM_MULTI_IMAGE_RIGHT = 9;

    private static final int ITEM_SOUND_LEFT = 10;
    private static final int ITEM_SOUND_RIGHT = 11;

    private static final int ITEM_VIDEO_LEFT = 12;
    private static final int ITEM_VIDEO_RIGHT = 13;

    private static final int ITEM_SHARE_LEFT = 14;
    private static final int ITEM_SHARE_RIGHT = 15;

    private static final int ITEM_SERVICE_RIGHT = 17;

    private static final int ITEM_TITLE = 98;
    private static final int ITEM_HISTORY = 99;
    private static final int ITEM_UPDATE = 100;

    private static final int ITEM_PRI_TEXT_LEFT = 50;
    private static final int ITEM_PRI_TEXT_RIGHT = 51;
    private static final int ITEM_PRI_SOUND_LEFT = 52;
    private static final int ITEM_PRI_SOUND_RIGHT = 53;
    private static final int ITEM_PRI_IMAGE_LEFT = 54;
    private static final int ITEM_PRI_IMAGE_RIGHT = 55;
    private static final int ITEM_PRI_VIDEO_LEFT = 56;
    private static final int ITEM_PRI_VIDEO_RIGHT = 57;

    private static final int ITEM_GIF_LEFT = 18;
    private static final int ITEM_GIF_RIGHT = 19;

    /**
     * Static, so it is shared by all factories and filled once by the static block. Each class is
     * created reflectively with newInstance, so it needs a no-argument constructor that
     * newInstance can reach.
     */
    private static Map<Integer, Class<? extends BaseItem>> itemMap = new HashMap<>();

    static {
        itemMap.put(ITEM_SERVICE_LEFT, ServiceLeftItem.class);
        itemMap.put(ITEM_SERVICE_RIGHT, ServiceRightItem.class);
        itemMap.put(ITEM_IMPORTANT_NOTICE, ImportantNoticeItem.class);
        itemMap.put(ITEM_CUSTOM_NOTICE, CustomNoticeItem.class);
        itemMap.put(ITEM_TALK_LEFT, TalkLeftItem.class);
        itemMap.put(ITEM_TALK_RIGHT, TalkRightItem.class);
        itemMap.put(ITEM_SINGLE_IMAGE_LEFT, SingleImageLeftItem.class);
        itemMap.put(ITEM_SINGLE_IMAGE_RIGHT, SingleImageRightItem.class);
        itemMap.put(ITEM_MULTI_IMAGE_LEFT, MultiImageLeftItem.class);
        itemMap.put(ITEM_MULTI_IMAGE_RIGHT, MultiImageRightItem.class);
        itemMap.put(ITEM_SOUND_LEFT, SoundLeftItem.class);
        itemMap.put(ITEM_SOUND_RIGHT, SoundRightItem.class);
        itemMap.put(ITEM_VIDEO_LEFT, VideoLeftItem.class);
        itemMap.put(ITEM_VIDEO_RIGHT, VideoRightItem.class);
        itemMap.put(ITEM_SHARE_LEFT, ShareLeftItem.class);
        itemMap.put(ITEM_SHARE_RIGHT, ShareRightItem.class);
        itemMap.put(ITEM_PRI_TEXT_LEFT, PriTalkLeftItem.class);
        itemMap.put(ITEM_PRI_TEXT_RIGHT, PriTalkRightItem.class);
        itemMap.put(ITEM_PRI_IMAGE_LEFT, PriImageLeftItem.class);
        itemMap.put(ITEM_PRI_IMAGE_RIGHT, PriImageRightItem.class);
        itemMap.put(ITEM_PRI_SOUND_LEFT, PriSoundLeftItem.class);
        itemMap.put(ITEM_PRI_SOUND_RIGHT, PriSoundRightItem.class);
        itemMap.put(ITEM_PRI_VIDEO_LEFT, PriVideoLeftItem.class);
        itemMap.put(ITEM_PRI_VIDEO_RIGHT, PriVideoRightItem.class);
        itemMap.put(ITEM_UPDATE, UpdateItem.class);
        itemMap.put(ITEM_HISTORY, HistoryItem.class);
        itemMap.put(ITEM_TITLE, TeamFlowTitleItem.class);
        itemMap.put(ITEM_GIF_LEFT, GifLeftItem.class);
        itemMap.put(ITEM_GIF_RIGHT, GifRightItem.class);
    }

    /**
     * Only the exact string "1" selects the private mapping; null or any other value uses the
     * non-private one. Example: ("3002", "0", another user's id, false) goes to the non-private
     * switch and returns ITEM_MULTI_IMAGE_LEFT (8).
     */
    public int getItemViewType(String serverId, String isPrivate, String userId, boolean singleImage) {
        return "1".equals(isPrivate) ?
                getItemViewTypeForPrivate(serverId, userId, singleImage)
                : getItemViewTypeForNonPrivate(serverId, userId, singleImage);
    }

    /**
     * Private messages map to four kinds of row: text, image, video and sound. singleImage plays
     * no part here, and 3000, 3001, 3005, 3006, 3007 and 3011 all become private text rows.
     */
    private int getItemViewTypeForPrivate(String serverId, String userId, boolean singleImage) {
        // Any code not listed in the switch, including 10000 and 10001 in private mode, yields
        // ITEM_UPDATE.
        int index = ITEM_UPDATE;

        // A switch on a String throws NullPointerException when serverId is null. The userId
        // argument must also be non-null, because equals is called on it.
        switch (serverId) {
            case "3000":
            case "3001":
            case "3005":
            case "3006":
            case "3007":
            case "3011":
                // equals is called on the argument, so a null this.userId does not throw; every
                // sender then gets the left-hand row.
                index = userId.equals(this.userId) ? ITEM_PRI_TEXT_RIGHT : ITEM_PRI_TEXT_LEFT;
                break;
            case "3002":
                index = userId.equals(this.userId) ? ITEM_PRI_IMAGE_RIGHT : ITEM_PRI_IMAGE_LEFT;
                break;
            case "3004":
                index = userId.equals(this.userId) ? ITEM_PRI_VIDEO_RIGHT : ITEM_PRI_VIDEO_LEFT;
                break;
            case "3003":
                index = userId.equals(this.userId) ? ITEM_PRI_SOUND_RIGHT : ITEM_PRI_SOUND_LEFT;
                break;
        }

        return index;
    }

    private int getItemViewTypeForNonPrivate(String serverId, String userId, boolean singleImage) {
        int index = ITEM_UPDATE;

        switch (serverId) {
            case "3001":
                index = userId.equals(this.userId) ? ITEM_TALK_RIGHT : ITEM_TALK_LEFT;
                break;
            case "3002":
                // The sender first picks the side, then singleImage picks single or multi.
                // Example: the current user's own post with singleImage false gives
                // ITEM_MULTI_IMAGE_RIGHT (9).
                index = userId.equals(this.userId) ? singleImage ? ITEM_SINGLE_IMAGE_RIGHT : ITEM_MULTI_IMAGE_RIGHT
                        : singleImage ? ITEM_SINGLE_IMAGE_LEFT : ITEM_MULTI_IMAGE_LEFT;
                break;
            case "3004":
                index = userId.equals(this.userId) ? ITEM_VIDEO_RIGHT : ITEM_VIDEO_LEFT;
                break;
            case "3003":
                index = userId.equals(this.userId) ? ITEM_SOUND_RIGHT : ITEM_SOUND_LEFT;
                break;
            case "3005":
                index = userId.equals(this.userId) ? ITEM_SHARE_RIGHT : ITEM_SHARE_LEFT;
                break;
            case "3000":
                index = userId.equals(this.userId) ? ITEM_SERVICE_RIGHT : ITEM_SERVICE_LEFT;
                break;
            case "3006":
                // Both notice codes, 3006 and 3007, have one row type each, whoever sent them.
                index = ITEM_IMPORTANT_NOTICE;
                break;
            case "3007":
                index = ITEM_CUSTOM_NOTICE;
                break;
            case "3011":
                index = userId.equals(this.userId) ? ITEM_GIF_RIGHT : ITEM_GIF_LEFT;
                break;
            // Title and history rows are also chosen without looking at the sender.
            case "10001":
                index = ITEM_TITLE;
                break;
            case "10000":
                index = ITEM_HISTORY;
                break;
        }

        return index;
    }

    /**
     * Creates a new item on every call; nothing is cached. setActivity runs before init, so the
     * activity is already set when init runs.
     */
    public FlowListViewItem getItemFromType(int type) {
        // A code missing from itemMap gives a null class. The newInstance call then throws, that
        // throwable is caught, and the method returns null. Any exception thrown while the item is
        // created or initialised also leaves the result null.
        Class<? extends BaseItem> item = itemMap.get(type);
        BaseItem baseItem = null;
        try {
            baseItem = item.newInstance();
            baseItem.setActivity(activity);
            baseItem.init();
        } catch (InstantiationException | IllegalAccessException e) {
        } catch (Throwable throwable) {
        }

        return baseItem;
    }

    /**
     * Changes only the types computed by later getItemViewType calls. Items that were already
     * built keep their side.
     */
    public void setCurrentUserId(String userId) {
        this.userId = userId;
    }

    public ItemFactory(BaseFlowActivity activity) {
        this.activity = activity;
        // The id comes from User.newInstance() and is passed through Str.toString before it is
        // stored.
        this.userId = Str.toString(User.newInstance().getUserId());
    }
}
