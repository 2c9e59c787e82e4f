/*
 * Holds one ad's data: nested parts for material, render styles, tags, interactions, app, logo,
 * close button, tracker and headers, plus monitor URL lists, their headers and scalar display
 * settings. It is built either from a BidRequest or from a Parcel. The BidRequest constructor
 * fills only the nested parts, and everything else keeps its defaults. The Parcel constructor
 * reads every member back, in the same order writeToParcel writes them. Both constructors call
 * attach on the TrackerObject, because that object does not parcel its link back to this ad.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.tracker.TrackerObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the screens, banners and the download notification show it. It travels in Intents, so
 * every member survives parcelling. Made from a BidRequest of the ad response: its material
 * (AdMaterial), render styles (TimeWindow), highlight tags (ConnectionInfo) and the button and view
 * interactions (InteractionInfo2 fields 15 and 16); the other members keep their defaults until set.
 */
@Keep
public class AdInfo implements Parcelable {
    public final MaterialInfo materialInfo;
    public final RenderStyles renderStyles;
    /**
     * Final, so both constructors fill it in place.
     */
    public final List<TagDetail> highlightTags = new ArrayList<>();
    /** The button's interaction; never null. */
    public final InteractionInfo btnInteractionInfo;
    /** The interaction of a tap on the video, cover or background; null when those are not clickable. */
    public final InteractionInfo viewInteractionInfo;
    public final AppInfo appInfo;
    public final LogoInfo logoInfo;
    public final CloseButtonInfo closeButtonInfo;
    public final TrackerObject tapADTrackerObject;
    /**
     * Not final: the parcel constructor replaces it and may leave null if null was written, which
     * the install header getters allow for.
     */
    public ComprehensiveHeaders comprehensiveHeaders = new ComprehensiveHeaders();

    /**
     * These URL lists stay empty after the BidRequest constructor; only parcel data or later code
     * fills them.
     */
    public final List<String> viewMonitorUrls = new ArrayList<>();
    public final List<String> videoViewMonitorUrls = new ArrayList<>();
    public final List<String> clickMonitorUrls = new ArrayList<>();
    public final List<String> installStartMonitorUrls = new ArrayList<>();
    public final List<String> installedMonitorUrls = new ArrayList<>();
    /**
     * The header getters return these same list instances, so a change made through a getter
     * changes the ad.
     */
    public final List<KeyValueItem> viewMonitorHeaders = new ArrayList<>();
    public final List<KeyValueItem> videoViewMonitorHeaders = new ArrayList<>();
    public final List<KeyValueItem> clickMonitorHeaders = new ArrayList<>();

    public String trackId = "";
    public long spaceId;
    /** Share of installs sampled for the install funnel, 0 to 100. */
    public int sampleRatioInstall;
    public String cachedVideoUri = "";
    public String btnName = "";
    /** Seconds of play after which the wait-interaction bubble shows. */
    public int bubbleWaitTime;
    public String bubbleContent = "";
    public boolean isFirstPassiveTransfer;
    public boolean isAutoWaitTransferEnable;
    public boolean isCloseTransferEnable;
    /** Seconds an interstitial video stays up. */
    public int interstitialAdKeepTime;
    /** Whether a tap on the video or cover performs the view interaction. */
    public boolean videoAndImageTransfer;
    public String bannerTrainRotateGif = "";
    public String bannerWaveGif = "";

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /**
     * Each impression becomes a TagDetail in list order. App gives the button interaction and
     * Site, when present, the view interaction.
     */
    public AdInfo(BidRequest bidRequest) {
        materialInfo = new MaterialInfo(bidRequest.getUser());
        renderStyles = new RenderStyles(bidRequest.getGeo());
        for (ConnectionInfo tag : bidRequest.getImpressionsList()) {
            highlightTags.add(new TagDetail(tag));
        }
        btnInteractionInfo = new InteractionInfo(bidRequest.getApp());
        // Built only when the request has a Site.
        viewInteractionInfo = bidRequest.hasSite() ? new InteractionInfo(bidRequest.getSite()) : null;
        appInfo = new AppInfo();
        logoInfo = new LogoInfo();
        closeButtonInfo = new CloseButtonInfo();
        tapADTrackerObject = new TrackerObject();
        // Links the tracker back to this ad, so a disabled tracker can fall back to
        // clickMonitorUrls and clickMonitorHeaders.
        tapADTrackerObject.attach(this);
    }

    /**
     * Field initializers run first, so the lists start empty and the strings at "" until the
     * parcel values overwrite them.
     */
    protected AdInfo(Parcel in) {
        // Nested Parcelables are created with this class's loader, which can see the entity
        // classes.
        ClassLoader loader = AdInfo.class.getClassLoader();
        materialInfo = in.readParcelable(loader);
        renderStyles = in.readParcelable(loader);
        in.readTypedList(highlightTags, TagDetail.CREATOR);
        btnInteractionInfo = in.readParcelable(loader);
        // readParcelable gives null where null was written, so an absent view interaction survives
        // the round trip.
        viewInteractionInfo = in.readParcelable(loader);
        appInfo = in.readParcelable(loader);
        logoInfo = in.readParcelable(loader);
        closeButtonInfo = in.readParcelable(loader);
        tapADTrackerObject = in.readParcelable(loader);
        // Must come after the tracker is read, since the unparcelled TrackerObject has no AdInfo
        // until this call.
        tapADTrackerObject.attach(this);
        comprehensiveHeaders = in.readParcelable(loader);
        in.readStringList(viewMonitorUrls);
        in.readStringList(videoViewMonitorUrls);
        in.readStringList(clickMonitorUrls);
        in.readStringList(installStartMonitorUrls);
        in.readStringList(installedMonitorUrls);
        in.readTypedList(viewMonitorHeaders, KeyValueItem.CREATOR);
        in.readTypedList(videoViewMonitorHeaders, KeyValueItem.CREATOR);
        in.readTypedList(clickMonitorHeaders, KeyValueItem.CREATOR);
        trackId = in.readString();
        spaceId = in.readLong();
        sampleRatioInstall = in.readInt();
        cachedVideoUri = in.readString();
        btnName = in.readString();
        bubbleWaitTime = in.readInt();
        bubbleContent = in.readString();
        // The four flags travel as one boolean array. readBooleanArray needs the same length as
        // was written, so a new flag means changing both sides together in this order.
        boolean[] flags = new boolean[4];
        in.readBooleanArray(flags);
        isFirstPassiveTransfer = flags[0];
        isAutoWaitTransferEnable = flags[1];
        isCloseTransferEnable = flags[2];
        videoAndImageTransfer = flags[3];
        // Read after the flag array because writeToParcel writes it there, not in declaration
        // order.
        interstitialAdKeepTime = in.readInt();
        bannerTrainRotateGif = in.readString();
        bannerWaveGif = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the parcel constructor;
        // reordering either side shifts every later value.
        dest.writeParcelable(materialInfo, flags);
        dest.writeParcelable(renderStyles, flags);
        dest.writeTypedList(highlightTags);
        dest.writeParcelable(btnInteractionInfo, flags);
        dest.writeParcelable(viewInteractionInfo, flags);
        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(logoInfo, flags);
        dest.writeParcelable(closeButtonInfo, flags);
        dest.writeParcelable(tapADTrackerObject, flags);
        dest.writeParcelable(comprehensiveHeaders, flags);
        dest.writeStringList(viewMonitorUrls);
        dest.writeStringList(videoViewMonitorUrls);
        dest.writeStringList(clickMonitorUrls);
        dest.writeStringList(installStartMonitorUrls);
        dest.writeStringList(installedMonitorUrls);
        dest.writeTypedList(viewMonitorHeaders);
        dest.writeTypedList(videoViewMonitorHeaders);
        dest.writeTypedList(clickMonitorHeaders);
        dest.writeString(trackId);
        dest.writeLong(spaceId);
        dest.writeInt(sampleRatioInstall);
        dest.writeString(cachedVideoUri);
        dest.writeString(btnName);
        dest.writeInt(bubbleWaitTime);
        dest.writeString(bubbleContent);
        dest.writeBooleanArray(new boolean[] {isFirstPassiveTransfer, isAutoWaitTransferEnable,
                isCloseTransferEnable, videoAndImageTransfer});
        dest.writeInt(interstitialAdKeepTime);
        dest.writeString(bannerTrainRotateGif);
        dest.writeString(bannerWaveGif);
    }

    public boolean videoAndImageCanTransfer() {
        return videoAndImageTransfer;
    }

    public List<KeyValueItem> getViewMonitorHeaderListWrapper() {
        return viewMonitorHeaders;
    }

    public List<KeyValueItem> getVideoViewMonitorHeaderListWrapper() {
        return videoViewMonitorHeaders;
    }

    public List<KeyValueItem> getClickMonitorHeaderListWrapper() {
        return clickMonitorHeaders;
    }

    public List<KeyValueItem> getInstallStartMonitorHeaderListWrapper() {
        // Install-start headers come from comprehensiveHeaders.installMonitorHeaders, and are null
        // when that object is null.
        return comprehensiveHeaders == null ? null : comprehensiveHeaders.installMonitorHeaders;
    }

    public List<KeyValueItem> getInstalledMonitorHeaderListWrapper() {
        return comprehensiveHeaders == null ? null : comprehensiveHeaders.installedMonitorHeaders;
    }

    public String getBannerTrainRotateGif() {
        return bannerTrainRotateGif;
    }

    public String getBannerWaveGif() {
        return bannerWaveGif;
    }

}
