/*
 * Turns call arguments and model objects into JSON request bodies, each an object under a single
 * "body" key, by joining fixed key text with the given values. Every builder is static and keeps
 * no state, so calls may come in any order and from any thread. Free-text values pass through
 * escape, which borrows org.json's quoting and drops the outer quotes so the text can sit between
 * the quotes the builder writes itself. All other values go in through Java string concatenation,
 * so a null argument prints as the four letters null and int arguments print in decimal.
 */
package com.misano.mfyc.net;

import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.DressTestJson;
import com.misano.mfyc.model.Newspaper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds the JSON request bodies sent to the API by string concatenation; text that users type
 * goes in escaped.
 */
public final class RequestBuilder {
    /** The text as it stands between the quotes of a JSON string; null stays "null". */
    private static String escape(String text) {
        // JSONObject.quote runs before the null check; org.json turns null into an empty quoted
        // pair instead of throwing, and the ternary then discards that result. Example: a"b quotes
        // to "a\"b", and the substring from index 1 to length − 1 leaves a\"b.
        String quoted = JSONObject.quote(text);
        return text == null ? null : quoted.substring(1, quoted.length() - 1);
    }

    /**
     * verType is always the literal "1"; tel goes between the quotes exactly as passed.
     */
    public static String sendVerifyCode(String tel) {
        return "{\"body\":{\"userTel\":\"" + tel + "\",\"verType\":\"1\"}}";
    }

    /**
     * Only the password is escaped here; tel and verifyCode are copied in unchanged. resetPassword
     * builds exactly the same text from the same three arguments.
     */
    public static String register(String tel, String verifyCode, String password) {
        return "{\"body\":{\"userTel\":\"" + tel + "\",\"userPwd\":\""
                + escape(password) + "\",\"verifyCode\":\"" + verifyCode + "\"}}";
    }

    public static String telOnly(String tel) {
        return "{\"body\":{\"userTel\":\"" + tel + "\"}}";
    }

    public static String resetPassword(String tel, String verifyCode, String password) {
        return "{\"body\":{\"userTel\":\"" + tel + "\",\"userPwd\":\""
                + escape(password) + "\",\"verifyCode\":\"" + verifyCode + "\"}}";
    }

    /**
     * device is copied between quotes unchanged, next to the escaped password.
     */
    public static String loginWithDevice(String tel, String password, String device) {
        return "{\"body\":{\"userTel\":\"" + tel + "\",\"userPwd\":\""
                + escape(password) + "\",\"device\":\"" + device + "\"}}";
    }

    /**
     * Quotes the id, so the server receives a JSON string; userIdBodyL, P, R, X, Y, logout,
     * redDotState, clearRedDotState, magicRecords, cleanWardrobe and myCoupons build identical
     * text.
     */
    public static String userIdBody(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    /**
     * Leaves the id bare, so "42" yields {"body":{"userId":42}} and a null argument yields the
     * JSON literal null; userIdRaw, userIdOnly and userIdNumericOnly produce the same text.
     */
    public static String userIdNumeric(String userId) {
        return "{\"body\":{\"userId\":" + userId + "}}";
    }

    public static String updateNickName(String userId, String nickName) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"nickName\":\"" + escape(nickName) + "\"}}";
    }

    public static String userIdRaw(String userId) {
        return "{\"body\":{\"userId\":" + userId + "}}";
    }

    /**
     * Reads the fields straight from the Address, so a null Address throws NullPointerException at
     * a.userId. The field linkman is written under the key linkMan, and only linkman and address
     * are escaped.
     */
    public static String addAddress(Address a) {
        return "{\"body\":{\"userId\":\"" + a.userId +
                "\",\"linkMan\":\"" + escape(a.linkman) +
                "\",\"tel\":\"" + a.tel +
                "\",\"province\":\"" + a.province +
                "\",\"city\":\"" + a.city +
                "\",\"area\":\"" + a.area +
                "\",\"address\":\"" + escape(a.address) + "\"}}";
    }

    public static String deleteAddress(String addressId, String userId) {
        return "{\"body\":{\"addressId\":\"" + addressId + "\",\"userId\":\"" + userId + "\"}}";
    }

    public static String addressIdNumeric(String addressId) {
        return "{\"body\":{\"addressId\":" + addressId + "}}";
    }

    /**
     * Same layout as addAddress, except the first key is addressId taken from a.id instead of
     * userId taken from a.userId.
     */
    public static String updateAddress(Address a) {
        return "{\"body\":{\"addressId\":\"" + a.id +
                "\",\"linkMan\":\"" + escape(a.linkman) +
                "\",\"tel\":\"" + a.tel +
                "\",\"province\":\"" + a.province +
                "\",\"city\":\"" + a.city +
                "\",\"area\":\"" + a.area +
                "\",\"address\":\"" + escape(a.address) + "\"}}";
    }

    public static String bindTel(String userId, String bindTel, String verifyCode) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"bindTel\":\"" + bindTel +
                "\",\"verifyCode\":\"" + verifyCode + "\"}}";
    }

    /**
     * pageNo and pageSize are ints but are written inside quotes, so pageNo 2 arrives as the
     * string "2". userPage, userPageList, userPageOrders and userPageItems build the same text
     * from the same arguments.
     */
    public static String pageRequest(String userId, int pageNo, int pageSize) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    public static String feedback(String userId, String content) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"content\":\"" + escape(content) + "\"}}";
    }

    /**
     * Joins the ids of the given newspapers into one comma-separated string value; with ids 3 and
     * 7 the body holds "periodcalIds":"3,7".
     */
    public static String periodicalRequest(String userId, int pageNo, int pageSize, ArrayList<Newspaper> newspapers) {
        // userId is placed bare, as a JSON number, and the key is spelled periodcalIds as it
        // stands.
        String ids = "{\"body\":{\"userId\":" + userId + ",\"periodcalIds\":\"";
        if (newspapers != null) {
            // Each id is followed by a comma, so after the loop the text ends in "3,7," and the
            // trailing comma is then cut.
            for (Newspaper n : newspapers) {
                ids += n.id + ",";
            }
            // The endsWith test keeps an empty list from cutting a character: with nothing
            // appended, the text ends in the opening quote and stays as it is, giving an empty
            // string. A null list skips the whole block and ends the same way.
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }
        // Unlike pageRequest, pageNo and pageSize are written bare, as JSON numbers.
        ids += "\",\"pageNo\":" + pageNo + ",\"pageSize\":" + pageSize + "}}";
        return ids;
    }

    /**
     * Uses the key periodcalId with a quoted value, while periodicalCollect uses periodicalId and
     * periodicalIdUser writes both ids bare.
     */
    public static String periodicalDetail(String userId, String periodicalId) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"periodcalId\":\"" + periodicalId + "\"}}";
    }

    /**
     * Every measurement goes between quotes, so numeric fields arrive as JSON strings and a null
     * field becomes the string "null". Only wish is escaped. Field names map to keys as shown, for
     * example barSize to bar_size and ageGroup to age_group.
     */
    public static String saveBodyProfile(DressTestJson m) {
        return "{\"body\":{\"userId\":\"" + m.userId +
                "\",\"height\":\"" + m.height +
                "\",\"weight\":\"" + m.weight +
                "\",\"bar_size\":\"" + m.barSize +
                "\",\"brassiere\":\"" + m.brassiere +
                "\",\"yaobu\":\"" + m.yaobu +
                "\",\"tunbu\":\"" + m.tunbu +
                "\",\"jianbu\":\"" + m.jianbu +
                "\",\"neck\":\"" + m.neck +
                "\",\"buttocks\":\"" + m.buttocks +
                "\",\"shank\":\"" + m.shank +
                "\",\"thigh\":\"" + m.thigh +
                "\",\"size\":\"" + m.size +
                "\",\"habitus\":\"" + m.habitus +
                "\",\"bust\":\"" + m.bust +
                "\",\"waistline\":\"" + m.waistline +
                "\",\"hipline\":\"" + m.hipline +
                "\",\"shoulder\":\"" + m.shoulder +
                "\",\"age_group\":\"" + m.ageGroup +
                "\",\"occupation\":\"" + m.occupation +
                "\",\"style\":\"" + m.style +
                "\",\"wish_style\":\"" + m.wishStyle +
                "\",\"avoid_colour\":\"" + m.avoidColour +
                "\",\"avoid_pic\":\"" + m.avoidPic +
                "\",\"avoid_tec\":\"" + m.avoidTec +
                "\",\"birthday\":\"" + m.birthday +
                "\",\"status\":\"" + m.status +
                "\",\"wish\":\"" + escape(m.wish) + "\"}}";
    }

    public static String periodicalCollect(String periodicalId, String userId) {
        return "{\"body\":{\"periodicalId\":\"" + periodicalId + "\",\"userId\":\"" + userId + "\"}}";
    }

    public static String periodicalIdUser(String periodcalId, String userId) {
        return "{\"body\":{\"periodcalId\":" + periodcalId + ",\"userId\":" + userId + "}}";
    }

    public static String fashionDetail(String userId, String fashionId, String wardrobeId) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"fashionId\":\"" + fashionId +
                "\",\"wardrobeId\":\"" + wardrobeId + "\"}}";
    }

    /**
     * The search text is escaped; pageNo and pageSize are quoted as strings, as in pageRequest.
     */
    public static String searchPage(String search, int pageNo, int pageSize) {
        return "{\"body\":{\"search\":\"" + escape(search) + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    public static String pageRequestOnly(int pageNo, int pageSize) {
        return "{\"body\":{\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    /**
     * type, style and size are copied in unescaped, and the page values are quoted strings.
     */
    public static String fashionSearch(String type, String style, String size, int pageNo, int pageSize) {
        return "{\"body\":{\"type\":\"" + type +
                "\",\"style\":\"" + style +
                "\",\"size\":\"" + size +
                "\",\"pageNo\":\"" + pageNo +
                "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    public static String userPage(String userId, int pageNo, int pageSize) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    /**
     * userId and fashionId are bare JSON numbers, while color and size are quoted strings.
     */
    public static String addWardrobe(String userId, String fashionId, String color, String size) {
        return "{\"body\":{\"userId\":" + userId +
                ",\"fashionId\":" + fashionId +
                ",\"color\":\"" + color +
                "\",\"size\":\"" + size + "\"}}";
    }

    public static String userIdOnly(String userId) {
        return "{\"body\":{\"userId\":" + userId + "}}";
    }

    /**
     * date is copied as given; no formatting or parsing happens here.
     */
    public static String userDate(String userId, String date) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"date\":\"" + date + "\"}}";
    }

    /**
     * Of the six values only nickName is escaped; age is sent as a quoted string, not a number.
     */
    public static String thirdPartyLogin(String thirdAccount, String thirdAccountType,
                                          String nickName, String userPic, String birthday, String age) {
        return "{\"body\":{\"thirdAccount\":\"" + thirdAccount +
                "\",\"thirdAccountType\":\"" + thirdAccountType +
                "\",\"nickName\":\"" + escape(nickName) +
                "\",\"userPic\":\"" + userPic +
                "\",\"birthday\":\"" + birthday +
                "\",\"age\":\"" + age + "\"}}";
    }

    public static String userPageList(String userId, int pageNo, int pageSize) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    public static String userIdNumericOnly(String userId) {
        return "{\"body\":{\"userId\":" + userId + "}}";
    }

    /**
     * Writes expressId bare, while expressQuery and expressIdBody put it between quotes.
     */
    public static String expressIdNumeric(String expressId) {
        return "{\"body\":{\"expressId\":" + expressId + "}}";
    }

    public static String expressQuery(String userId, String expressId) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"expressId\":\"" + expressId + "\"}}";
    }

    public static String userPageOrders(String userId, int pageNo, int pageSize) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    /**
     * Always emits all three fashion, grade and message slots; a null argument fills its slot with
     * the string "null". Only the three messages are escaped.
     */
    public static String expressOrder(String expressId, String userId,
                                       String fashionOneId, String gradeOne, String messageOne,
                                       String fashionTwoId, String gradeTwo, String messageTwo,
                                       String fashionThreeId, String gradeThree, String messageThree) {
        return "{\"body\":{\"expressId\":\"" + expressId +
                "\",\"userId\":\"" + userId +
                "\",\"fashionOneId\":\"" + fashionOneId +
                "\",\"gradeOne\":\"" + gradeOne +
                "\",\"messageOne\":\"" + escape(messageOne) +
                "\",\"fashionTwoId\":\"" + fashionTwoId +
                "\",\"gradeTwo\":\"" + gradeTwo +
                "\",\"messageTwo\":\"" + escape(messageTwo) +
                "\",\"fashionThreeId\":\"" + fashionThreeId +
                "\",\"gradeThree\":\"" + gradeThree +
                "\",\"messageThree\":\"" + escape(messageThree) + "\"}}";
    }

    public static String userPageItems(String userId, int pageNo, int pageSize) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    /**
     * The key is the lower-case imageurl, and the value is copied unescaped.
     */
    public static String imageUrl(String imageUrl) {
        return "{\"body\":{\"imageurl\":\"" + imageUrl + "\"}}";
    }

    public static String magicPackageExpress(String magicPackageId, String expressId, String userId) {
        return "{\"body\":{\"magicPackageId\":\"" + magicPackageId +
                "\",\"expressId\":\"" + expressId +
                "\",\"userId\":\"" + userId + "\"}}";
    }

    /**
     * Keys use snake_case, and orderPrice is copied as the caller's text with no number
     * formatting.
     */
    public static String payOrder(String outTradeNo, String orderPrice, String productName, String notifyUrl) {
        return "{\"body\":{\"out_trade_no\":\"" + outTradeNo +
                "\",\"order_price\":\"" + orderPrice +
                "\",\"product_name\":\"" + productName +
                "\",\"notify_url\":\"" + notifyUrl + "\"}}";
    }

    /**
     * Returns the same constant text as emptyBodyOnly and emptyBodyNoArgs.
     */
    public static String emptyBody() {
        return "{\"body\":{}}";
    }

    public static String logout(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String userIdBodyL(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String expressIdBody(String expressId) {
        return "{\"body\":{\"expressId\":\"" + expressId + "\"}}";
    }

    /**
     * The key is written sharetype in lower case, although the parameter is shareType.
     */
    public static String shareRequest(String userId, String shareType, String platform, String mirrorId) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"sharetype\":\"" + shareType +
                "\",\"platform\":\"" + platform +
                "\",\"mirrorId\":\"" + mirrorId + "\"}}";
    }

    public static String configKey(String configKey) {
        return "{\"body\":{\"configKey\":\"" + configKey + "\"}}";
    }

    /**
     * buyDays is sent as a quoted string, as in buyMenuOrder.
     */
    public static String buyMenu(String userId, String menuId, String buyDays) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"menuId\":\"" + menuId + "\",\"buyDays\":\"" + buyDays + "\"}}";
    }

    public static String redDotState(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String userIdBodyP(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String clearRedDotState(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String userIdBodyR(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String magicRecords(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String cleanWardrobe(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    /**
     * address and linkMan are escaped; linkTel, pickTime and expressId are copied in unchanged.
     */
    public static String pickupRequest(String userId, String address, String linkMan, String linkTel, String pickTime, String expressId) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"address\":\"" + escape(address) +
                "\",\"linkMan\":\"" + escape(linkMan) +
                "\",\"linkTel\":\"" + linkTel +
                "\",\"pickTime\":\"" + pickTime +
                "\",\"expressId\":\"" + expressId + "\"}}";
    }

    public static String pageOnly(int pageNo, int pageSize) {
        return "{\"body\":{\"pageNo\":\"" + pageNo + "\",\"pageSize\":\"" + pageSize + "\"}}";
    }

    public static String subjectId(String subjectId) {
        return "{\"body\":{\"subjectId\":\"" + subjectId + "\"}}";
    }

    /**
     * code is escaped and written before userId in the output.
     */
    public static String verifyCode(String userId, String code) {
        return "{\"body\":{\"code\":\"" + escape(code) + "\",\"userId\":\"" + userId + "\"}}";
    }

    public static String myCoupons(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    /**
     * All six values are quoted, so a null couponId arrives as the string "null" rather than JSON
     * null.
     */
    public static String buyMenuOrder(String menuId, String userId, String payWay, String buyDays, String price, String couponId) {
        return "{\"body\":{\"menuId\":\"" + menuId +
                "\",\"userId\":\"" + userId +
                "\",\"payWay\":\"" + payWay +
                "\",\"buyDays\":\"" + buyDays +
                "\",\"price\":\"" + price +
                "\",\"couponId\":\"" + couponId + "\"}}";
    }

    public static String tabRequest(String userId, String tab) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"tab\":\"" + tab + "\"}}";
    }

    /**
     * wardrobeIds is passed through as one JSON string; nothing here splits or joins it, unlike
     * the id list in periodicalRequest.
     */
    public static String wardrobeIds(String wardrobeIds) {
        return "{\"body\":{\"wardrobeIds\":\"" + wardrobeIds + "\"}}";
    }

    /**
     * Same layout as postFashions except for the last key, wardrobeIds here and fashions there;
     * only address and linkMan are escaped in both.
     */
    public static String postWardrobe(String userId, String address, String linkMan, String linkTel, String postTime, String wardrobeIds) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"address\":\"" + escape(address) +
                "\",\"linkMan\":\"" + escape(linkMan) +
                "\",\"linkTel\":\"" + linkTel +
                "\",\"postTime\":\"" + postTime +
                "\",\"wardrobeIds\":\"" + wardrobeIds + "\"}}";
    }

    public static String postFashions(String userId, String address, String linkMan, String linkTel, String postTime, String fashions) {
        return "{\"body\":{\"userId\":\"" + userId +
                "\",\"address\":\"" + escape(address) +
                "\",\"linkMan\":\"" + escape(linkMan) +
                "\",\"linkTel\":\"" + linkTel +
                "\",\"postTime\":\"" + postTime +
                "\",\"fashions\":\"" + fashions + "\"}}";
    }

    public static String emptyBodyOnly() {
        return "{\"body\":{}}";
    }

    public static String userIdBodyX(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    public static String userIdBodyY(String userId) {
        return "{\"body\":{\"userId\":\"" + userId + "\"}}";
    }

    /**
     * All three values are quoted strings and none are escaped.
     */
    public static String fashionSize(String userId, String fashionId, String size) {
        return "{\"body\":{\"userId\":\"" + userId + "\",\"fashionId\":\"" + fashionId + "\",\"size\":\"" + size + "\"}}";
    }

    public static String emptyBodyNoArgs() {
        return "{\"body\":{}}";
    }
}
