/*
 * Builds, once at class load, a lookup table from screen classes and a few string keys to
 * LogPageEventBean values naming a page and, for some entries, a sub-page. Activities get a bean
 * with only its first value set through entry, while fragments and dialogs are added with direct
 * put calls, using either a two-value bean or the one-value form from entryAnchor. logEvent only
 * writes a debug line to Logcat and never reads or changes the table.
 */
package app.analytics;

import android.util.Log;

import dialog.BuyCoinsDialog;
import dialog.DiscountDialog;
import dialog.EvaluationDialog;
import dialog.PaymentDialog;
import dialog.PromotionDialog;
import dialog.RecommendAnchorDialog;
import dialog.SecondaryEvaluationDialog;
import dialog.SubscribeDialog;
import dialog.CallSession;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.bean.vo.LogPageEventBean;
import vip.weixiang.ui.about.AboutActivity;
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity;
import vip.weixiang.ui.blockedList.BlockedListActivity;
import vip.weixiang.ui.callIn.CallInActivity;
import vip.weixiang.ui.callOut.CallOutActivity;
import vip.weixiang.ui.chat.ChatActivity;
import vip.weixiang.ui.ralnoZa.RalnoZaActivity;
import vip.weixiang.ui.editProfile.EditProfileActivity;
import vip.weixiang.ui.faq.FaqActivity;
import vip.weixiang.ui.language.LanguageActivity;
import vip.weixiang.ui.level.LevelActivity;
import vip.weixiang.ui.login.LoginActivity;
import vip.weixiang.ui.matching.MatchingActivity;
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity;
import vip.weixiang.ui.photoWall.PhotoWallActivity;
import vip.weixiang.ui.rank.RankActivity;
import vip.weixiang.ui.settings.SettingsActivity;
import vip.weixiang.ui.shortVideo.ShortVideoActivity;
import vip.weixiang.ui.startup.StartupActivity;
import vip.weixiang.ui.strangersMessage.StrangersMessageActivity;
import vip.weixiang.ui.videoChat.VideoChatActivity;
import vip.weixiang.ui.vip.VipActivity;
import vip.weixiang.ui.webView.WebViewActivity;

import app.rank.charm.CharmFragment;
import app.rank.rich.RichFragment;
import lanradex.CoupleFragment;
import anchorpage.AnchorHomeFragment;
import app.friends.FriendListFragment;
import app.calllog.CallLogFragment;
import app.user.UserFragment;
import app.vallaria.VallaRiaFragment;
import cyritec.ImFragment;
import app.conversation.MessageListFragment;

public final class PageEventLogger {
    /**
     * Keys are either Class objects or plain strings, so a lookup must use the same kind of key
     * that was stored; LinkedHashMap keeps insertion order, so iteration follows the order of the
     * static block below.
     */
    @NotNull
    public static final LinkedHashMap<Object, LogPageEventBean> pageEvents = new LinkedHashMap<>();

    static {
        // Each entry call stores a bean with only the first constructor argument set, for example
        // StartupActivity maps to "launch" with the other three arguments null.
        entry(StartupActivity.class, "launch");
        entry(LoginActivity.class, "login");
        entry(PerfectInfoActivity.class, "register");
        entry(ChatActivity.class, "conversation");
        entry(FaqActivity.class, "customer_service");
        entry(StrangersMessageActivity.class, "strangers_message");
        entry(AnchorInfoActivity.class, "anchor_details");
        entry(ShortVideoActivity.class, "video_preview");
        entry(PhotoWallActivity.class, "photo_preview");
        entry(CallInActivity.class, "in_call");
        entry(CallOutActivity.class, "out_call");
        entry(VideoChatActivity.class, "video_chat");
        entry(WebViewActivity.class, "web_view");
        entry(RankActivity.class, "rank");
        entry(RalnoZaActivity.class, "recharge");
        entry(VipActivity.class, "vip");
        entry(MatchingActivity.class, "flash_matching");
        entry(EditProfileActivity.class, "profile_edit");
        entry(LevelActivity.class, "my_level");
        entry(BlockedListActivity.class, "block_list");
        entry(AboutActivity.class, "about");
        entry(SettingsActivity.class, "setting");
        entry(LanguageActivity.class, "language");
        // The ranking fragments share the first value "rank" with RankActivity and differ only in
        // the second argument (charm, rich, couple).
        pageEvents.put(
                CharmFragment.class,
                new LogPageEventBean("rank", "charm", null, null));
        pageEvents.put(
                RichFragment.class,
                new LogPageEventBean("rank", "rich", null, null));
        pageEvents.put(
                CoupleFragment.class,
                new LogPageEventBean("rank", "couple", null, null));
        // Some fragments use the one-value form, the same shape entry builds, written out with put
        // instead.
        pageEvents.put(
                AnchorHomeFragment.class,
                entryAnchor("wall"));
        // These three keys are strings, not classes, and their casing differs (Week, month, All);
        // keys compare with String.equals, so a lookup must match that casing exactly.
        pageEvents.put(
                "rank_frag_page_Week",
                new LogPageEventBean("guardian_rank", "guardian_rank_week", null, null));
        pageEvents.put(
                "rank_frag_page_month",
                new LogPageEventBean("guardian_rank", "guardian_rank_month", null, null));
        pageEvents.put(
                "rank_frag_page_All",
                new LogPageEventBean("guardian_rank", "guardian_rank_all", null, null));
        // FriendListFragment, CallLogFragment and MessageListFragment all use first value "im",
        // the same value ImFragment gets on its own below.
        pageEvents.put(
                FriendListFragment.class,
                new LogPageEventBean("im", "followed", null, null));
        pageEvents.put(
                CallLogFragment.class,
                new LogPageEventBean("im", "calls", null, null));
        pageEvents.put(
                UserFragment.class,
                entryAnchor("my"));
        pageEvents.put(
                VallaRiaFragment.class,
                entryAnchor("match"));
        pageEvents.put(
                ImFragment.class,
                entryAnchor("im"));
        pageEvents.put(
                MessageListFragment.class,
                new LogPageEventBean("im", "message", null, null));
        // Dialogs are keyed by their class like the screens above, each with a one-value bean.
        pageEvents.put(
                BuyCoinsDialog.class,
                entryAnchor("recharge_dialog"));
        pageEvents.put(
                PaymentDialog.class,
                entryAnchor("special_recharge"));
        pageEvents.put(
                DiscountDialog.class,
                entryAnchor("special_recharge_dialog"));
        pageEvents.put(
                RecommendAnchorDialog.class,
                entryAnchor("anchor_recommend"));
        pageEvents.put(
                PromotionDialog.class,
                entryAnchor("promotion_dialog"));
        pageEvents.put(
                SubscribeDialog.class,
                entryAnchor("vip_dialog"));
        pageEvents.put(
                CallSession.class,
                entryAnchor("in_call_dialog"));
        pageEvents.put(
                EvaluationDialog.class,
                entryAnchor("call_evaluation"));
        // Both evaluation dialogs map to beans with the same "call_evaluation" value, so they log
        // as one page, though each key gets its own bean instance.
        pageEvents.put(
                SecondaryEvaluationDialog.class,
                entryAnchor("call_evaluation"));
    }

    private static void entry(Class<?> target, String value) {
        // put overwrites, so calling this twice for the same class would keep only the later
        // value.
        pageEvents.put(target, entryAnchor(value));
    }

    /** Bean carrying only the page name. */
    private static LogPageEventBean entryAnchor(String value) {
        // A new bean is created on every call, so no two keys share an instance.
        return new LogPageEventBean(value, null, null, null);
    }

    public static void logEvent(final String message) {
        // Logs at debug level under tag InnerLogPV with a fixed prefix before message.
        Log.d("InnerLogPV", "打点--> " + message);
    }
}
