/*
 * Keeps the ordered list of items for a feedback conversation. A load-more header of type 9 sits
 * at index 0 from construction and after each clear. One shared item of type 10 may sit at the end
 * while a reply is awaited: sent messages go in front of it, and received messages replace it.
 * Server posts are mapped to item types and then take the received path, either appended or
 * inserted after the header for history. Each method that reads the last item expects the list to
 * be non-empty, which the header provides.
 */
package com.selvotec.feedback;

import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.List;

public class ItemMessageController {
	/**
	 * The same instance is added and removed each time, so checking for type 10 on the last item
	 * is how the other methods find it.
	 */
	ItemMessage waitReplyAnimMsg = new ItemMessage(10, new CustomerListEntity.PostEntity());
	ItemMessage topLoadMoreMsg = new ItemMessage(9, new CustomerListEntity.LoadPrevious());
	
	ArrayList<ItemMessage> itemList = new ArrayList<ItemMessage>();

	public ItemMessageController(){
		itemList.add(topLoadMoreMsg);
	}
	
	public void addSendedMessageWithAnim(ItemMessage itemMessage, boolean needAnim){
		ItemMessage last = itemList.get(itemList.size() - 1);
		// keep the waiting animation as the last item
		if(last.type == 10){
			// With [header, A, wait] (size 3) the message is inserted at index 2, giving [header,
			// A, msg, wait]. needAnim is not checked on this branch because a wait item is already
			// there.
			int inertPosition = itemList.size() - 1;
			if(inertPosition < 0){
				inertPosition = 0;
			}
			itemList.add(inertPosition, itemMessage);
		}else{
			itemList.add(itemMessage);
			if(needAnim){
				itemList.add(waitReplyAnimMsg);
			}
		}
	}
	public void addReceivedMessage(ItemMessage itemMessage){
		addReceivedMessage(itemMessage, -1);
	}

	private void addReceivedMessage(ItemMessage itemMessage, int position){
		ItemMessage last = itemList.get(itemList.size() - 1);
		if(position < 0){
			// Only appends take this path: the trailing wait item is dropped and the message takes
			// its place, so [header, A, wait] becomes [header, A, msg].
			if(last.type == 10){
				itemList.remove(itemList.size() - 1);
				itemList.add(itemMessage);
			}else{
				itemList.add(itemMessage);
			}
		}else{
			itemList.add(position, itemMessage);
		}
	}

	public void removeItemMesage(ItemMessage itemMesage){
		itemList.remove(itemMesage);
	}

	public void addResponseEntitys(List<CustomerListEntity.PostEntity> response){
		int len = response.size();
		for(int i = 0; i < len; i ++ ){
			CustomerListEntity.PostEntity entity = response.get(i);
			addResponseEntity(entity, -1);
		}
	}

	public void addHistoryResponseEntitys(List<CustomerListEntity.PostEntity> response){
		int len = response.size();
		for(int i = 0; i < len; i ++ ){
			CustomerListEntity.PostEntity entity = response.get(i);
			// insert after the "load more" header if it is present
			if(itemList.get(0).type == 9){
				// Each entity goes in at the same index, so a batch ends up reversed: [p1, p2]
				// added after [header, X] gives [header, p2, p1, X].
				addResponseEntity(entity, 1);
			}else{
				addResponseEntity(entity, 0);
			}
		}
	}

	public void addResponseEntity(CustomerListEntity.PostEntity entity, int position){
		// A tplType not listed below keeps type 0. For 1002 the user type is lower-cased before
		// the compare, so "User" also gives 1.
		int type = 0;
		switch (entity.tplType){
			case "1002":
				if(entity.userInfo == null || !Str.isEquals(entity.userInfo.type.toLowerCase(), "user")){
					type = 8;
				}else {
					type = 1;
				}
				break;
			case "1005":
				type = 7;
				break;
			case "1006":
				type = 3;
				break;
			case "1007":
				type = 4;
				break;
			case "1008":
				type = 2;
				break;
			case "1009":
				type = 11;
				break;
			case "1010":
				type = 12;
				break;
		}

		ItemMessage itemMessage = new ItemMessage(type, entity);
		if(position < 0){
			addReceivedMessage(itemMessage);
		}else{
			addReceivedMessage(itemMessage, position);
		}
	}

	public void showWaittingReplyAnimMessage(boolean show){
		ItemMessage itemMessage = itemList.get(itemList.size() - 1);
		if(itemMessage.type == 10) {
			if (!show) {
				itemList.remove(itemList.size() - 1);
			}
		}else
		if(show){
			itemList.add(waitReplyAnimMsg);
		}
	}

	public void changeLoadMoreMessage(String status, String hasEvaluate, String hasMore){
		// Changes, in place, the LoadPrevious owned by topLoadMoreMsg, and the cast needs that
		// header at index 0. Because clear() re-adds the same instance, these values survive a
		// clear.
		CustomerListEntity.LoadPrevious previousEntity = (CustomerListEntity.LoadPrevious) itemList.get(0).itemObj;
		previousEntity.isRead = status;
		previousEntity.hasEvaluate = hasEvaluate;
		previousEntity.hasMore = hasMore;
	}
	public List<ItemMessage> getList(){
		// Returns the live list, not a copy.
		return itemList;
	}

	public void clear(){
		itemList.clear();
		itemList.add(topLoadMoreMsg);
	}
}
