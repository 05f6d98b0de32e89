/*
 * Declares one cached fetch of the secret list, wrapped in CachedResult so callers can tell stored
 * values from live ones.
 */
package app.net.api;

import co.evterix.app.bean.PriraDexSecretEntity;

import java.util.List;

import rx.Observable;

/**
 * 密秘相关
 */
public interface SecretApi {
    Observable<CachedResult<List<PriraDexSecretEntity.DataBean>>> fetchSecretList();
}
