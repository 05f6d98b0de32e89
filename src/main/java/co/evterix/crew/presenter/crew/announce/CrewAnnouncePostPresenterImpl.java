/*
 * Offers three separate calls. loadDefaultNode fills in the target node. uploadImages reports each
 * local picture's uploaded address to the view. postAnnounce sends the HTML exactly as given, so a
 * picture still pointing to a local file is sent that way unless the view has replaced its source
 * first.
 */
package co.evterix.crew.presenter.crew.announce;

import app.api.misc.ApiFactory;
import app.core.common.util.upload.ImageUploader;
import app.crew.announce.CrewAnnounceRepoImpl;
import app.rx.SimpleSubscriber;
import co.evterix.app.richtext.html.HtmlParser;
import co.evterix.crew.bean.crew.UserAdminCrewNode;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.ui.crew.announce.CrewAnnouncePostView;
import crew.api.CrewAnnounceApi;
import crew.api.CrewLayerApi;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a crew announcement (msgBoard/publish) and keeps it on the phone. The pictures in its HTML
 * that are still files on the phone are uploaded first, one at a time; the node the user manages
 * (structure/getUserAdminNode) is where it goes by default.
 */
public class CrewAnnouncePostPresenterImpl implements CrewAnnouncePostPresenter {
    private final CrewAnnouncePostView view;
    /**
     * uid is the user whose managed node loadDefaultNode asks for.
     */
    private final int uid;

    public CrewAnnouncePostPresenterImpl(CrewAnnouncePostView view, int uid) {
        this.view = view;
        this.uid = uid;
    }

    @Override
    public void loadDefaultNode(int crewId) {
        ApiFactory.create(CrewLayerApi.class).getUserAdminNode(crewId, uid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UserAdminCrewNode>() {
                    @Override
                    public void onNext(UserAdminCrewNode node) {
                        view.showDefaultNode(node.nodeId, node.nodeName);
                    }
                });
    }

    @Override
    public void uploadImages(String html) {
        List<String> localImages = new ArrayList<>();
        for (String src : HtmlParser.findImages(html)) {
            if (src.startsWith("file://") || src.startsWith("/")) {
                localImages.add(src);
            }
        }
        Observable.from(localImages)
                .concatMap(src -> new ImageUploader("crew/announce").upload(src.replaceFirst("^file://", ""))
                        .map(upUrl -> new String[]{src, upUrl}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String[]>() {
                    @Override
                    public void onNext(String[] uploaded) {
                        // uploaded[0] is the source as written in the HTML, unstripped, so the
                        // view can find it there; uploaded[1] is the address the upload returned.
                        view.onImageUploaded(uploaded[0], uploaded[1]);
                    }

                    @Override
                    public void onCompleted() {
                        view.onImagesUploaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Pictures reported before the failure stay reported to the view; only the
                        // error message is shown.
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void postAnnounce(int crewId, int nodeId, String nodeIds, String html) {
        // nodeIds is what the server receives, while nodeId is kept only locally as the publishing
        // node.
        ApiFactory.create(CrewAnnounceApi.class).publishAnnounce(crewId, nodeIds, html)
                .doOnNext(announce -> {
                    // These values are set on the reply before saving, so the stored row has them.
                    // This runs before observeOn, on whatever thread the request's result arrives
                    // on.
                    announce.setCrewId(crewId);
                    announce.setPublishNodeId(nodeId);
                    new CrewAnnounceRepoImpl().saveAnnounce(announce);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CrewAnnounceV2>() {
                    @Override
                    public void onNext(CrewAnnounceV2 announce) {
                        view.onPostSuccess(announce);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
