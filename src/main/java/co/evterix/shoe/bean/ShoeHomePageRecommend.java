package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

/** The shoe store's first page of articles: its banner, the recommended articles and those picked for the user. */
public class ShoeHomePageRecommend implements Serializable {
    public final List<RecommendArticle> recommendArticles;
    public final BannerWrapInfo bannerInfo;
    public final List<BigDataArticle> bigDataArticles;

    public ShoeHomePageRecommend(List<RecommendArticle> recommendArticles, BannerWrapInfo bannerInfo, List<BigDataArticle> bigDataArticles) {
        this.recommendArticles = recommendArticles;
        this.bannerInfo = bannerInfo;
        this.bigDataArticles = bigDataArticles;
    }
}
