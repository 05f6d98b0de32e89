/*
 * Abstract activity that meets the JoinApplyView and BaseView callbacks with empty bodies. Toast,
 * dialog dismissal, join-apply result and pointer-capture calls do nothing unless a subclass
 * overrides them.
 */
package co.evterix.crew.activity;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;

import app.crew.module.mvp.base.BaseView;
import app.crew.module.mvp.ui.view.JoinApplyView;

public abstract class BaseDiscoverCrewActivity extends AppCompactBaseActivity implements JoinApplyView, BaseView {

   @Override
   public void showToast(String message) {

   }

   @Override
   public void dismissDialog() {

   }

   @Override
   public void showJoinApplyMember(JoinApplyMember applyMember) {

   }

   @Override
   public void onPointerCaptureChanged(boolean hasCapture) {

   }

   @Override
   public void onJoinApplyFailed() {

   }

   @Override
   public void onJoinApplySuccess() {

   }
}
