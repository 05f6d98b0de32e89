/*
 * Keeps the user's account-binding record. It reads the current IBindInfo from BindInfoHolder,
 * copies a token's fields into it, puts it back into the holder and persists it, so every token
 * write goes through getBindInfo and then saveBindInfo.
 */
package app.user.cache;

import co.evterix.app.bean.IBindInfo;
import co.evterix.app.bean.authorization.MailToken;
import co.evterix.app.bean.authorization.MobileToken;
import co.evterix.app.bean.authorization.QQToken;
import co.evterix.app.bean.authorization.ThirdPartToken;
import co.evterix.app.bean.authorization.WechatToken;
import co.evterix.app.bean.authorization.WeiboToken;

import app.util2.BindInfoHolder;

public class BindInfoManager {

	public IBindInfo getBindInfo(){
		return BindInfoHolder.getBindInfo();
	}

	public void saveBindInfo(IBindInfo bindInfo) {
		BindInfoHolder.setBindInfo(bindInfo);
		// The holder is updated even with null; only a non-null record is saved.
		if (bindInfo != null) {
			bindInfo.save();
		}
	}

	public void saveToken(ThirdPartToken thirdPartToken) {
		// A null token changes nothing, which is how unmatched bind types in BindPresenter end up
		// as no-ops.
		if(thirdPartToken==null){
			return;
		}
		IBindInfo bindInfo= getBindInfo();
		// Each token type writes only its own fields. Tokens built with empty strings, as
		// BindPresenter does when unbinding, overwrite those fields with blanks.
		if(thirdPartToken instanceof WeiboToken){
			WeiboToken weiboToken= (WeiboToken) thirdPartToken;
			bindInfo.setWeibo_uid(weiboToken.getDuid());
			bindInfo.setWeiboToken(weiboToken.getToken());
		}else if(thirdPartToken instanceof QQToken){
			QQToken qq= (QQToken) thirdPartToken;
			bindInfo.setQqopenid(qq.getOpenid());
			bindInfo.setQqToken(qq.getToken());
		}else if(thirdPartToken instanceof WechatToken){
			WechatToken wXToken= (WechatToken) thirdPartToken;
			bindInfo.setWeixinopenid(wXToken.getOpenid());
			bindInfo.setWeixinToken(wXToken.getToken());
		}else if(thirdPartToken instanceof MailToken){
			MailToken mailToken= (MailToken) thirdPartToken;
			bindInfo.setMail(mailToken.getMail());
		}else if(thirdPartToken instanceof MobileToken){
			MobileToken mobileToken= (MobileToken) thirdPartToken;
			bindInfo.setCell(mobileToken.getMobile());
		}

		saveBindInfo(bindInfo);
	}
}
