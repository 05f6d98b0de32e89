/*
 * Loads a class's detail together with the current user's info on it and, when asked, a diploma;
 * it also creates classes. loadClassDetail chains three requests: the detail call, a blocking
 * user-info call inside map, and a blocking diploma call inside doOnNext. All three finish before
 * one BetClassDetailResult reaches BetClassInfoSubscriber on the main thread. createBetClass posts
 * the form, records a local BetClass in BetDao on success, and hands the new id to
 * BetClassCreateSubscriber. Both subscribers reach classView through this presenter.
 */
package bet.presenter;

import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.bean.result.BetClassCreated;

import app.api.misc.ApiFactory;
import app.bet.callback.BetJoinListener;
import app.pay.presenter.RxPresenter;
import app.presenter.error.NoDataErrorHandler;
import app.progress.ProgressToastView;

import bet.api.BetApi;
import bet.store.BetDao;
import bet.store.BetJoinStore;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class BetClassPresenterImpl extends RxPresenter implements BetClassPresenter {

	public BetJoinListener classView;
	public BetApi betApi;
	public BetDao betDao;
	public BetJoinStore joinDao;
	public ProgressToastView progressView;

	public BetClassPresenterImpl(BetJoinListener classView, ProgressToastView progressView) {
		this.classView = classView;
		this.progressView = progressView;
		betApi = ApiFactory.create(BetApi.class);
		betDao = new BetDao();
		joinDao = new BetJoinStore();
	}

	@Override
	public void loadClassDetail(final int classId, final boolean isRequesDiploma) {
		progressView.updateProgressText("");
		betApi.getClassDetail(classId)
				.map(new Function<BetClass, BetClassDetailResult>() {
                    @Override
                    public BetClassDetailResult apply(BetClass betClass) {
                        BetClassDetailResult result = new BetClassDetailResult();
                        result.setBetClass(betClass);

                        // toBlocking().first() waits for the user-info reply inside map, so the
                        // detail stream emits nothing until that reply arrives; errors are handed
                        // to NoDataErrorHandler through onErrorResumeNext.
                        UserClassInfo info = betApi.getUserClassInfo(betClass.getClassId())
                                .onErrorResumeNext(new NoDataErrorHandler<>())
                                .toBlocking()
                                .first();

                        // An info record whose classId is 0 or negative counts as no info.
                        // Example: classId 0 becomes null, so no settle time is stored and no
                        // diploma is fetched.
                        if (info != null && info.getClassId() <= 0) {
                            info = null;
                        }

                        if (info != null) {
                            // A null completeSheet is replaced by an empty list, so later reads of
                            // it get an empty list instead of null.
                            if (info.getCompleteSheet() == null) {
                                info.setCompleteSheet(new ArrayList<>());
                            }

                            //更新结算时间
                            joinDao.updateSettleTime(classId, betClass.getSettleTime());
                        }
                        // Null when there was no usable info; BetClassInfoSubscriber passes it to
                        // the view as is.
                        result.setClassInfo(info);
                        return result;
                    }
                })
				.doOnNext(new Consumer<BetClassDetailResult>() {
                    @Override
                    public void accept(BetClassDetailResult result) {
                        // When the caller did not ask for a diploma, diploma stays null and no
                        // request is made.
                        if (!isRequesDiploma) {
                            return;
                        }
                        // All three must hold: status 61, user info present, and isFullComplete.
                        // Otherwise diploma stays null.
                        if (result.betClass.getClassStatus() == 61 && result.classInfo != null
                                && result.classInfo.isFullComplete()) {// 全部完成的用户获取证书
                            // Another blocking call, so the result is only emitted after the
                            // diploma request finishes or its error is handled.
                            BetClassDiploma diploma = betApi.getClassDiploma(classId)
                                    .onErrorResumeNext(new NoDataErrorHandler<>())
                                    .toBlocking()
                                    .first();
                            result.setDiploma(diploma);
                        }
                    }
                })
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BetClassInfoSubscriber(this, progressView));
	}

	@Override
	public void createBetClass(
			final String title,
			final String coverImgUrl,
			int startRunTime,
			int endRunTime,
			final String introInfo,
			final int playRuleType,
			final int runMeter,
			final int runNum,
			final int singleAmount,
			final int isPrivate, final int maxNum) {
		progressView.updateProgressText("");
		// newVersion is sent as a literal true from here.
		betApi.postCreateClass(title, coverImgUrl,
				startRunTime, endRunTime, introInfo,
				playRuleType, runMeter, runNum,
				singleAmount, isPrivate, true,maxNum)
				.doOnNext(new Consumer<BetClassCreated>() {
                    @Override
                    public void accept(BetClassCreated betClassCreated) {
                        // Built from the request parameters, not from the server reply; only the
                        // classId from the reply reaches the view.
                        BetClass betClass = new BetClass();
                        betClass.setTitle(title);
                        betClass.setCoverImgUrl(coverImgUrl);
                        betClass.setIntroInfo(introInfo);
                        betClass.setPlayRuleType(playRuleType);
                        betClass.setRunMeter(runMeter);
                        betClass.setRunNum(runNum);
                        betClass.setSingleAmount(singleAmount);
                        // Only the value 1 marks the class private; 0 or any other int gives
                        // false.
                        betClass.setPrivate(isPrivate == 1);
                        betClass.setMaxNum(maxNum);
                        betDao.addBetClass(betClass);
                        // Runs after addBetClass, so the change notice comes once the class is
                        // stored.
                        betDao.notifyChanged();
                    }
                })
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BetClassCreateSubscriber(this, progressView));
	}

	/**
	 * Injection constructor: unlike the other one, it creates nothing itself.
	 */
	public BetClassPresenterImpl(BetApi betApi, BetDao betDao, BetJoinStore joinDao, BetJoinListener classView,
								 ProgressToastView progressView) {
		this.betApi = betApi;
		this.betDao = betDao;
		this.joinDao = joinDao;
		this.classView = classView;
		this.progressView = progressView;
	}

	/**
	 * Non-static inner class, so each instance is tied to a presenter. loadClassDetail fills
	 * betClass first, then classInfo, then diploma, and the last two may be null.
	 */
	public class BetClassDetailResult {
		public BetClass betClass;
		public UserClassInfo classInfo;
		public BetClassDiploma diploma;

		public void setBetClass(BetClass betClass) {
			this.betClass = betClass;
		}

		public void setDiploma(BetClassDiploma diploma) {
			this.diploma = diploma;
		}

		public void setClassInfo(UserClassInfo classInfo) {
			this.classInfo = classInfo;
		}
	}
}
