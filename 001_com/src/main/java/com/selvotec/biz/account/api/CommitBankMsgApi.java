/*
 * Submits bank card withdrawal details under the api "user_createWithdraw4BankCard", using the
 * BaseAPI pairing of a request object and a response object. Callers subclass CommitBankMsgRequest
 * to supply a CommitBankMsgEntity, whose field map becomes the request parameters. They subclass
 * CommitBankMsgResponse to receive replies parsed as CommitBankMsgRespEntity.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.account.entity.CommitBankMsgEntity;
import com.selvotec.biz.account.entity.CommitBankMsgRespEntity;

import java.util.Map;

public class CommitBankMsgApi  extends BaseAPI {

	
	public CommitBankMsgApi(AbsAPIRequest apiReq, AbsAPIResponse apiResp) {
		super(apiReq, apiResp);
		
	}


	public static abstract class CommitBankMsgRequest extends AbsAPIRequest{

		public abstract CommitBankMsgEntity getCommitMsg();

		@Override
		public String getApi() {
		    return "user_createWithdraw4BankCard";
		}

		@Override
		public Map<String, String> getParams() {
		    // getCommitMsg must not return null, or this throws NullPointerException. The entity's
		    // map is returned without copying.
		    return this.getCommitMsg().getCommitMsg();
		}
	}


	public static abstract class CommitBankMsgResponse extends AbsAPIResponse<CommitBankMsgRespEntity>{

		@Override
		public void onSuccess(CommitBankMsgRespEntity mainResp) {
			
		}

		@Override
		public void onError(int code, String errMsg) {
			
		}

		@Override
		public Class<CommitBankMsgRespEntity> getClazz() {
			
			return CommitBankMsgRespEntity.class;
		}
		
		
		
		
	}
}
