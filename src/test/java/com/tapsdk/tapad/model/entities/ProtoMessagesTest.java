/*
 * Builds ad response bytes by hand with Wire, writing fields by number, and checks that the
 * generated message classes read them. The checks cover nested sub-messages, repeated fields, enum
 * numbers with no constant, merging of a repeated sub-message, rejection of truncated input, and a
 * request built with builders and re-serialized. The entity converters are checked by passing each
 * result through roundTrip, a write-and-read Parcel copy. response and roundTrip are public
 * statics shared with AdInfoTest and BannersTest.
 */
package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import com.tapadn.protobuf.InvalidProtocolBufferException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProtoMessagesTest {

    /** An ad response: one BidRequest holding every nested message type. */
    public static byte[] response() throws IOException {
        // Defaults to skip style 1 with no body interaction.
        return response(1);
    }

    /** The response, with the given skip style for its ad. */
    public static byte[] response(int skipStyle) throws IOException {
        return response(skipStyle, false);
    }

    /** The response, with the given skip style, and with the button's interaction on the ad's body too when asked. */
    public static byte[] response(int skipStyle, boolean bodyInteraction) throws IOException {
        // The button message is kept in one builder so the same bytes go into field 15 and, when
        // asked, field 16. AdInfoTest reads field 15 back as btnInteractionInfo, with type 1 and
        // the landing URL.
        Wire button = new Wire().int32(1, 1).str(3, "http://127.0.0.1/land")
                .msg(8, new Wire().str(1, "a").str(4, "d")).int32(9, 3);
        // The cover is reused as the app detail, the material image and the video cover. Its 720
        // and 1280 come back as width and height.
        Wire cover = new Wire().str(1, "http://127.0.0.1/cover.png").int32(2, 720).int32(3, 1280);
        Wire bid = new Wire()
                .int64(2, 1700000000000L).int32(3, 1).str(4, "k1").str(4, "k2")
                .msg(12, new Wire().str(2, "com.example.game").str(3, "1.2.3").float32(10, 4.5f)
                        .msg(11, cover).msg(13, new Wire().str(1, "part").int64(2, 2048).int32(3, 1))
                        .int64(15, 4096))
                .msg(13, new Wire().int32(1, skipStyle).int32(2, 2).int32(3, 1).int32(4, 2))
                .msg(15, button)
                .msg(17, new Wire().str(1, "Title").str(2, "Sub").str(3, "Desc").int32(4, 2)
                        .msg(5, cover)
                        .msg(6, new Wire().msg(1, cover).str(2, "http://127.0.0.1/v.mp4").int32(3, 15)
                                .int32(4, 2).int64(5, 99).int32(6, 1)))
                .msg(25, new Wire().int64(1, 11).str(2, "hot").int32(3, 2))
                .msg(25, new Wire().int64(1, 12).str(2, "new"))
                .msg(28, new Wire().msg(2, new Wire().str(1, "click").str(2, "t1").str(2, "t2").int32(3, 5)))
                .msg(35, new Wire().int32(1, 3).int32(7, 1).packed(7, 0, 5, 9))
                .msg(36, new Wire().int32(1, 1080).int32(3, 3))
                .msg(41, new Wire().int32(2, 4));
        if (bodyInteraction) {
            // The button bytes written a second time under field 16 give the ad a body interaction
            // as well.
            bid.msg(16, button);
        }
        // The outer batch carries sequence 7 in field 1 and the single bid in field 5.
        return new Wire().int32(1, 7).str(2, "batch").msg(5, bid).bytes();
    }

    @Test
    public void requestBuiltInBothFamiliesParsesBackToEqualValues() throws Exception {
        AdRequest2 request = AdRequest2.newBuilder()
                .setRequestId("req-1").setSessionId("s-1").setToken("tok")
                .setDevice(AdEnvelope.newBuilder().setTime(123L)
                        .setDevice(AppInfo2.newBuilder().setName("host").setVersion("9").build())
                        .setLocation(EventTimestamp.newBuilder().setTimestampMillis(5L).setText("now").build())
                        .build())
                .setApp(AdDeviceInfo.newBuilder().setOsVersion("14").setDeviceType(DeviceType.DeviceType_pad)
                        .addAllIpAddresses(Arrays.asList("10.0.0.1", "fe80::1"))
                        .setGeo(AdDetails.newBuilder().setPackageName("p").setAppInfo(AppInfo2.newBuilder().setUrl("u")).build())
                        .setApp(GeoLocation.newBuilder().setLatitude(1.5).setLongitude(-2.25).build())
                        .setNetwork(ConnectionInfo2.newBuilder().setConnectType(ConnectType.values()[1]).build())
                        .build())
                .addItem(TrackingEvent.newBuilder().setName("first").setTimestamp(1L))
                .addItem(TrackingEvent.newBuilder().setName("second"))
                .build();
        byte[] bytes = request.toByteArray();
        // The serialized length must match getSerializedSize. The stream parse must give back both
        // the values and byte-identical output.
        assertEquals(request.getSerializedSize(), bytes.length);

        AdRequest2 parsed = AdRequest2.parseFrom(new ByteArrayInputStream(bytes));
        assertEquals("req-1", parsed.getRequestId());
        assertEquals("tok", parsed.getToken());
        assertEquals(123L, parsed.getDevice().getTime());
        assertEquals("host", parsed.getDevice().getDevice().getName());
        assertEquals("now", parsed.getDevice().getLocation().getText());
        assertEquals("14", parsed.getApp().getOsVersion());
        assertEquals(Arrays.asList("10.0.0.1", "fe80::1"), parsed.getApp().getIpAddresses());
        assertEquals("u", parsed.getApp().getGeo().getAppInfo().getUrl());
        assertEquals(2, parsed.getItemsCount());
        assertEquals("second", parsed.getItems(1).getName());
        assertArrayEquals(bytes, parsed.toByteArray());
    }

    @Test
    public void responseParsesEveryNestedMessage() throws Exception {
        // Each assertion pairs a field number written in response() with the getter that must read
        // it back. For example, field 3 set to 1 reads as BidType_cpc, and the second field 25
        // entry gives the label "new".
        EventBatch batch = EventBatch.parseFrom(response());
        assertEquals(7, batch.getSequence());
        BidRequest bid = batch.getEventsList().get(0);
        assertEquals(BidType.BidType_cpc, bid.getBidType());
        assertEquals(Arrays.asList("k1", "k2"), bid.getKeywords());
        assertEquals("com.example.game", bid.getDevice().getPackageName());
        assertEquals(4.5f, bid.getDevice().getScore(), 0f);
        assertEquals(1280, bid.getDevice().getDetail().getHeight());
        assertEquals(2048L, bid.getDevice().getItems().get(0).getTotalBytes());
        assertEquals("d", bid.getApp().getDetail().getFourthValue());
        assertEquals(3, bid.getApp().getExtraValue());
        assertEquals("Title", bid.getUser().getId());
        assertEquals(2, bid.getImpressionsCount());
        assertEquals("new", bid.getImpressionsList().get(1).getLabel());
        assertEquals(Arrays.asList("t1", "t2"), bid.getPmp().getClicksList().get(0).getTagsList());
        assertEquals(1080, bid.getContext().getWidth());
        assertEquals(4, bid.getSource().getClicks());
    }

    @Test
    public void convertersCarryTheParsedValuesThroughAParcel() throws Exception {
        BidRequest bid = EventBatch.parseFrom(response()).getEventsList().get(0);

        // Each converter wraps a parsed sub-message and goes through a parcel, so the value must
        // survive both conversion and parcelling.
        MaterialInfo material = roundTrip(new MaterialInfo(bid.getUser()), MaterialInfo.CREATOR);
        assertEquals("Sub", material.subTitle);
        assertEquals(2, material.materialType);
        assertEquals("http://127.0.0.1/cover.png", material.imageInfoList.get(0).imageUrl);
        VideoInfo video = material.videoInfoList.get(0);
        assertEquals("http://127.0.0.1/v.mp4", video.videoUrl);
        assertEquals(720, video.coverImage.width);
        // Video field 4 set to 2 becomes VIDEOTYPE_VERTICAL. The unknown 8 in the next test
        // becomes VIDEOTYPE_UNKOWN.
        assertEquals(VideoInfo.VideoOrientation.VIDEOTYPE_VERTICAL, video.videoType);

        RenderStyles styles = roundTrip(new RenderStyles(bid.getGeo()), RenderStyles.CREATOR);
        assertEquals(1, styles.skipStyle);
        assertEquals(2, styles.screenOrientation);
        TagDetail tag = roundTrip(new TagDetail(bid.getImpressionsList().get(0)), TagDetail.CREATOR);
        assertEquals("hot", tag.tagText);
        assertEquals(2, tag.iconType);
        TagGroups groups = roundTrip(new TagGroups(bid.getPmp()), TagGroups.CREATOR);
        assertEquals(5, groups.clicks.get(0).mode);
        assertEquals(Arrays.asList("t1", "t2"), groups.clicks.get(0).values);
        // The IntParcelable is built from a ResultCode parsed from field 1 set to 41, and the
        // value must still be 41 after the parcel.
        assertEquals(41, roundTrip(new IntParcelable(ResultCode.getParser().parseFrom(new Wire().int32(1, 41).bytes())),
                IntParcelable.CREATOR).value);
    }

    @Test
    public void repeatedEnumsReadPackedAndUnpackedAndUnknownNumbersStayUnrecognized() throws Exception {
        ReportConfig config = EventBatch.parseFrom(response()).getEventsList().get(0).getExt();
        assertEquals(Arrays.asList(AdDisplayMetric.AD_AREA_PERCENT, AdDisplayMetric.SCREEN_AREA_PERCENT,
                AdDisplayMetric.VIDEO_PLAY_MILLISECONDS, AdDisplayMetric.UNRECOGNIZED), config.getStatuses());
        assertEquals(5, config.getStatuses().get(2).getNumber());

        // Bid type 9 and material type 7 have no constants, so both read as UNRECOGNIZED.
        // MaterialInfo stores UNRECOGNIZED's ordinal rather than failing.
        BidRequest unknown = BidRequest.parser().parseFrom(new Wire().int32(3, 9)
                .msg(17, new Wire().int32(4, 7).msg(6, new Wire().int32(4, 8))).bytes());
        assertEquals(BidType.UNRECOGNIZED, unknown.getBidType());
        assertEquals(MaterialType.UNRECOGNIZED, unknown.getUser().getCategory());
        MaterialInfo material = new MaterialInfo(unknown.getUser());
        assertEquals(MaterialType.UNRECOGNIZED.ordinal(), material.materialType);
        assertEquals(VideoInfo.VideoOrientation.VIDEOTYPE_UNKOWN, material.videoInfoList.get(0).videoType);
    }

    @Test
    public void aRepeatedSubMessageFieldMergesAcrossFamilies() throws Exception {
        // VideoProgress holds a ScreenSize twice: the values merge.
        VideoProgress merged = VideoProgress.getParser().parseFrom(new Wire()
                .msg(1, new Wire().str(1, "first").int32(2, 10))
                .msg(1, new Wire().int32(3, 20)).bytes());
        assertEquals("first", merged.getInfo().getLabel());
        assertEquals(10, merged.getInfo().getWidth());
        assertEquals(20, merged.getInfo().getHeight());
    }

    @Test
    public void truncatedInputIsRejected() throws Exception {
        byte[] whole = response();
        // The response is cut one byte short, at half its length, and at 3 bytes. Each cut must
        // throw, with the partly read message attached.
        for (int cut : new int[] {whole.length - 1, whole.length / 2, 3}) {
            try {
                EventBatch.parseFrom(Arrays.copyOf(whole, cut));
                fail("parsed " + cut + " of " + whole.length + " bytes");
            } catch (InvalidProtocolBufferException expected) {
                assertTrue(expected.getUnfinishedMessage() != null);
            }
        }
    }

    public static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because writing leaves the position at the end; the
        // creator would otherwise read past the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
