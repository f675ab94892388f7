package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/** server-api.md §2.B: home screen, ads, guide pages, launch ad, version (#12-#17). */
class HomeActions {

    static void register(ShopServer s) {
        s.on("index/top_banner", HomeActions::topBanner);
        s.on("index/headlines", HomeActions::headlines);
        s.on("index/launchAd", HomeActions::launchAd);
        s.on("index/guidePages", HomeActions::guidePages);
        s.on("index/seckill", HomeActions::seckill);
        s.on("index/version", HomeActions::version);
    }

    /** #12: BannerData list; ad_code is the image. */
    static Object topBanner(Request r) {
        return ads(r, r.state.home.banners, true);
    }

    /** #13: VerticalData list; ad_code is the ticker text. */
    static Object headlines(Request r) {
        return ads(r, r.state.home.headlines, false);
    }

    /** #14: AdvertisementData; an empty image makes the app go straight on. */
    static Object launchAd(Request r) {
        State.LaunchAd ad = r.state.home.launch_ad;
        return ad == null ? obj("image", "", "app_link", "") : obj("image", r.url(ad.image), "app_link", ad.app_link);
    }

    /** #15: a list of image URLs, one guide page each. */
    static Object guidePages(Request r) {
        List<String> urls = new ArrayList<>();
        for (String page : r.state.home.guide_pages) urls.add(r.url(page));
        return urls;
    }

    /** #16: SeckillData; end_time is unix seconds as text, and a new round starts when one ends. */
    static Object seckill(Request r) {
        State.Seckill sk = r.state.home.seckill;
        long now = State.now() / 1000;
        while (sk.period_seconds > 0 && sk.end_time <= now) sk.end_time += sk.period_seconds;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (State.SeckillGoods g : sk.goods) {
            goods.add(obj("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_thumb", r.url(g.goods_thumb),
                    "promote_price", g.promote_price, "shop_price", g.shop_price));
        }
        return obj("tips", sk.tips, "end_time", String.valueOf(sk.end_time), "goods", goods);
    }

    /** #17: VersionData. */
    static Object version(Request r) {
        State.Version v = r.state.version;
        return obj("version_code", v.version_code, "version_name", v.version_name, "description", v.description,
                "url", r.url(v.url));
    }

    /** Ads that have not ended (end_time "" never ends). */
    private static List<Map<String, Object>> ads(Request r, List<State.Ad> ads, boolean image) {
        long now = State.now() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Ad a : ads) {
            if (a.end_time.matches("\\d+") && Long.parseLong(a.end_time) < now) continue;
            out.add(obj("ad_id", a.ad_id, "ad_name", a.ad_name, "ad_code", image ? r.url(a.ad_code) : a.ad_code,
                    "ad_link", a.ad_link, "app_link", a.app_link, "media_type", a.media_type, "end_time", a.end_time,
                    "tag", a.tag));
        }
        return out;
    }
}
