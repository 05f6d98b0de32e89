/*
 * Builds Retrofit services for interfaces annotated with PriradexHost, taking the base host from
 * the annotation. create and createWithHost give ApiClient both a production host and a test host,
 * and the test-server flag chooses between them. createForEnv and createWithClient instead rewrite
 * the host here by environment ordinal (0 production, 1 test, 2 beta) and set its scheme from the
 * HTTPS setting. They also reuse one Retrofit per resulting base URL from a static cache that
 * clearCache empties.
 */
package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.gson.GsonFactory;
import app.net.ApiClient;
import app.net.http.HttpConfig;
import app.util2.ServerConfig;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

	/**
	 * Keyed by the final base URL; a cached Retrofit keeps the OkHttpClient it was built with,
	 * even if a later call passes another client.
	 */
	private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();

	public static void clearCache() {
		retrofitCache.clear();
	}

	public static <T> T create(Class<T> clazz) {
		PriradexHost priradexHost = clazz.getAnnotation(PriradexHost.class);
		if (priradexHost == null) {
			throw new RuntimeException("Must has @PriradexHost");
		}

		// The test host is the annotation host resolved with ordinal 1.
		String url = priradexHost.value().getHost();
		return new ApiClient.Builder().
				host(url).
				testHost(resolveHost(url, 1)).
				testServer(ServerConfig.getInstance().isTestServer()).
				gson(GsonFactory.createGson()).
				build().
				create(clazz);
	}

	public static <T> T createWithHost(Class<T> clazz, String host) {
		PriradexHost priradexHost = clazz.getAnnotation(PriradexHost.class);
		if (priradexHost == null) {
			throw new RuntimeException("Must has @PriradexHost");
		}

		String url = priradexHost.value().getHost();
		return new ApiClient.Builder().
				host(url).
				testHost(host).
				testServer(ServerConfig.getInstance().isTestServer()).
				gson(GsonFactory.createGson()).
				build().
				create(clazz);
	}

	public static <T> T createAmap(Class<T> clazz) {
		return createWithHost(clazz, "http://restapi.amap.com");
	}


	/**
	 * The test-server check comes first, so it wins when both flags are set.
	 */
	public static <T> T createForEnv(Class<T> clazz) {
		int envOrdinal = 0;
		if (ServerConfig.getInstance().isTestServer()) {
			envOrdinal = 1;
		} else if (ServerConfig.getInstance().isBetaenvServer()) {
			envOrdinal = 2;
		}
		return createWithClient(clazz, HttpConfig.getInstance().getClient(), ServerConfig.getInstance().isOpenHttps(), envOrdinal);
	}

	public static <T> T createWithClient(Class<T> clazz, OkHttpClient client, boolean isOpenHttps, int envOrdinal) {
		PriradexHost priradexHost = clazz.getAnnotation(PriradexHost.class);
		if (priradexHost == null) {
			throw new RuntimeException("Must has @PriradexHost");
		}

		String baseUrl = priradexHost.value().getHost();
		baseUrl = resolveHost(baseUrl, envOrdinal);
		baseUrl = applySsl(baseUrl, isOpenHttps);


		Retrofit retrofit = retrofitCache.get(baseUrl);
		if (retrofit == null) {
			retrofit = new Retrofit.Builder().
					baseUrl(baseUrl).
					client(client).
					addConverterFactory(GsonConverterFactory.create()).
					build();
			retrofitCache.put(baseUrl, retrofit);
		}
		return retrofit.create(clazz);
	}

	public static <T> T createWarmup(Class<T> clazz) {
		return createWithHost(clazz, "http://api-mock-upyun.fitness-app.example/warmupTest");
	}

	/**
	 * The first matching substring wins, so the specific hosts are checked before the catch-all.
	 * Upyun hosts, and any ordinal other than 1 or 2, leave the host unchanged. The catch-all
	 * inserts a suffix: ordinal 1 turns x.api.fitness-app.example into
	 * x-test.api.fitness-app.example.
	 */
	private static String resolveHost(String host, int envOrdinal) {
		if (host.contains("upyun.fitness-app.example")) {
			// upyun
		} else if (host.contains("ec.fitness-app.example")) {
			if (envOrdinal == 1) {
				host = "http://ec-test.fitness-app.example";
			} else if (envOrdinal == 2) {
				host = "http://ec-release.fitness-app.example";
			}
		} else if (host.contains("article.fitness-app.example")) {
			if (envOrdinal == 1) {
				host = "http://article-test.fitness-app.example";
			} else if (envOrdinal == 2) {
				host = "http://article-release.fitness-app.example";
			}
		} else if (host.contains("http://bodyscale.fitness-app.example")) {
			if (envOrdinal == 1) {
				host = "https://bodyscale-test.fitness-app.example";
			} else if (envOrdinal == 2) {
				host = "http://bodyscale-release.fitness-app.example";
			}
		} else if (host.contains("://api.fitness-app.example")) {
			if (envOrdinal == 1) {
				host = "http://api-test.fitness-app.example";
			} else if (envOrdinal == 2) {
				host = "http://api-release.fitness-app.example";
			}
		} else if (host.contains("open.fitness-app.example")) {
			if (envOrdinal == 1) {
				host = "http://open-test.fitness-app.example";
			} else if (envOrdinal == 2) {
				host = "http://open-release.fitness-app.example";
			}
		} else if (host.contains("fitness-app.example")) {
			if (envOrdinal == 1) {
				host = host.replace(".api.fitness-app.example", "-test.api.fitness-app.example");
			} else if (envOrdinal == 2) {
				host = host.replace(".api.fitness-app.example", "-release.api.fitness-app.example");
			}
		}

		return host;
	}

	/**
	 * Only hosts containing .fitness-app.example are switched, and only the first occurrence of
	 * the scheme changes.
	 */
	private static String applySsl(String host, boolean isOpenHttps) {
		if (host.contains(".fitness-app.example")) {
			if (isOpenHttps) {
				host = host.replaceFirst("http://", "https://");
			} else {
				host = host.replaceFirst("https://", "http://");
			}
		}

		return host;
	}
}
