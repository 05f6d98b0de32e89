/*
 * View contract with a single callback that receives a list of DataBean entries.
 */
package app.secret;

import co.evterix.app.bean.PriraDexSecretEntity;

import java.util.List;

public interface PriraDexSecretView {

    void showSecrets(List<PriraDexSecretEntity.DataBean> list);

}
