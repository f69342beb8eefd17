/*
 * Turns server response strings into the app's model objects. Most replies carry an envelope whose
 * "body" holds a code, a message and a result. parseBody and parseBodyArray copy the code and
 * message into the caller's response object and hand back "result" as an object or an array. Each
 * public parser then copies named keys into model fields, often into generically named slots, so
 * callers must read those slots by the mapping chosen here. Every method catches its own
 * exceptions and logs them, so a failure mid-way returns whatever was filled so far; most parsers
 * return null only when no code could be read.
 */
package com.misano.mfyc.net;

import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.Album;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.model.Banner;
import com.misano.mfyc.model.TagResult;
import com.misano.mfyc.model.FashionListResult;
import com.misano.mfyc.model.CategoryInfo;
import com.misano.mfyc.model.CategoryListResult;
import com.misano.mfyc.model.ChannelListResult;
import com.misano.mfyc.model.CollectionResult;
import com.misano.mfyc.model.Contact;
import com.misano.mfyc.model.CouponListResult;
import com.misano.mfyc.model.CountedListResult;
import com.misano.mfyc.model.DressTest;
import com.misano.mfyc.model.DressTestJson;
import com.misano.mfyc.model.Express;
import com.misano.mfyc.model.ExpressDetail;
import com.misano.mfyc.model.ExpressOrder;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.FashionAssorts;
import com.misano.mfyc.model.FashionDetail;
import com.misano.mfyc.model.FashionSizeTable;
import com.misano.mfyc.model.GoodsInfo;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.model.LinkInfo;
import com.misano.mfyc.model.MapResult;
import com.misano.mfyc.model.Menu;
import com.misano.mfyc.model.SystemMessage;
import com.misano.mfyc.model.MyCoupon;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.model.Newspaper;
import com.misano.mfyc.model.NewspaperDetailResult;
import com.misano.mfyc.model.NewspaperListResult;
import com.misano.mfyc.model.Notice;
import com.misano.mfyc.model.OptionItem;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.model.PageResult;
import com.misano.mfyc.model.ProductListResult;
import com.misano.mfyc.model.SectionHeader;
import com.misano.mfyc.model.SectionResult;
import com.misano.mfyc.model.ServiceCondition;
import com.misano.mfyc.model.ServiceItem;
import com.misano.mfyc.model.SimpleRef;
import com.misano.mfyc.model.StyleListResult;
import com.misano.mfyc.model.Subject;
import com.misano.mfyc.model.SubjectDetailResult;
import com.misano.mfyc.model.SubjectFashion;
import com.misano.mfyc.model.SystemMsgResult;
import com.misano.mfyc.model.ThemeItem;
import com.misano.mfyc.model.ThemeListResult;
import com.misano.mfyc.model.TokenResult;
import com.misano.mfyc.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields. Each static method works only on its argument and on objects it creates, so
 * calls need no particular order and share no state.
 */
public final class ResponseParser {
    /**
     * 解析基本回执字符串
     */
    public static BaseResponse parseBaseResponse(String responseString) {
        BaseResponse value = null;
        try {
            if (responseString != null && !"".equals(responseString)) {
                // The object is created before the JSON is parsed. Malformed text, or a reply
                // without "body", still returns a BaseResponse whose fields were never assigned,
                // because the exception is thrown after this line. Only a null or empty string
                // gives null.
                value = new BaseResponse();
                JSONObject json = new JSONObject(responseString);
                JSONObject body = json.optJSONObject("body");
                value.code = body.optString("code");
                value.message = body.optString("message");
                // "result" is read as text whatever its JSON type, so an object or array under
                // that key comes back as its JSON string rather than being walked.
                value.result = body.optString("result");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the "result" object and fills rs.code and rs.message along the way. rs.code is never
     * assigned when the input is null or empty, is not JSON, or has no "body", because the read
     * throws or is skipped first; the callers test for that to decide on returning null. When
     * "result" exists but is not an object, this returns null while code and message are set, so
     * callers return the response with no data filled in.
     */
    private static JSONObject parseBody(String responseString, BaseResponse rs) {
        JSONObject json = null;
        if (responseString != null && !"".equals(responseString)) {
            try {
                json = new JSONObject(responseString);
                json = json.optJSONObject("body");
                rs.code = json.optString("code");
                rs.message = json.optString("message");
                json = json.optJSONObject("result");
            } catch (Exception ex) {
                Logger.logMessage("解析Body出错");
                ex.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Array twin of parseBody. It returns "result" only when it is a JSON array, and null
     * otherwise, with the same rules for when rs.code stays unassigned.
     */
    private static JSONArray parseBodyArray(String responseString, BaseResponse rs) {
        JSONArray json = null;
        if (responseString != null && !"".equals(responseString)) {
            try {
                JSONObject root = new JSONObject(responseString);
                JSONObject body = root.optJSONObject("body");
                rs.code = body.optString("code");
                rs.message = body.optString("message");
                json = body.optJSONArray("result");
            } catch (Exception ex) {
                Logger.logMessage("解析Body出错");
                ex.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Builds a User from a member record. The package fields (magic, state, days and counts left,
     * dates, menu) come from the top of "result", while identity, body measurements and
     * preferences come from its nested "user" object. If "user" is absent, reading it throws, and
     * the User is returned with only the package fields set.
     */
    public static User parseMemberInfo(String str) {
        User value = new User();
        try {
            JSONObject json = parseBody(str, value);
            // A code still null after parseBody means the envelope could not be read at all. Any
            // reply with a body, including one carrying an error code, goes on and is returned.
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.address = json.optString("address");
                value.magic = json.optString("magic");
                value.state = json.optString("state");
                value.expressId = json.optString("expressId");
                // Server keys must match exactly, including "magicLeavel", which is also the key
                // read by parseMagicLevel.
                value.magicLevel = json.optString("magicLeavel");
                value.surplusDays = json.optString("surplusDays");
                value.surplusCount = json.optString("surplusCount");
                value.startDate = json.optString("startDate");
                value.matureDate = json.optString("matureDate");
                value.menuName = json.optString("menuName");
                value.fashionCount = json.optString("fashionCount");
                JSONObject user = json.optJSONObject("user");
                value.id = user.optString("id");
                value.nickname = user.optString("nickname");
                value.username = user.optString("username");
                value.userpic = user.optString("userpic");
                value.usertel = user.optString("usertel");

                // Every measurement and preference below is read from the nested "user" object,
                // not from the top level, and is kept as text. A key the server leaves out comes
                // back as an empty string from optString.
                value.dressTestJson = new DressTestJson();
                value.dressTestJson.userId = user.optString("userId");
                value.dressTestJson.height = user.optString("height");
                value.dressTestJson.weight = user.optString("weight");
                value.dressTestJson.barSize = user.optString("barSize");
                value.dressTestJson.brassiere = user.optString("brassiere");
                value.dressTestJson.yaobu = user.optString("yaobu");
                value.dressTestJson.tunbu = user.optString("tunbu");
                value.dressTestJson.jianbu = user.optString("jianbu");

                value.dressTestJson.neck = user.optString("neck");
                value.dressTestJson.buttocks = user.optString("buttocks");
                value.dressTestJson.shank = user.optString("shank");
                value.dressTestJson.thigh = user.optString("thigh");
                value.dressTestJson.size = user.optString("size");
                value.dressTestJson.habitus = user.optString("habitus");
                value.dressTestJson.bust = user.optString("bust");
                value.dressTestJson.waistline = user.optString("waistline");
                value.dressTestJson.hipline = user.optString("hipline");
                value.dressTestJson.shoulder = user.optString("shoulder");
                value.dressTestJson.ageGroup = user.optString("ageGroup");
                value.dressTestJson.occupation = user.optString("occupation");
                value.dressTestJson.style = user.optString("style");
                value.dressTestJson.wishStyle = user.optString("wishStyle");
                value.dressTestJson.avoidColour = user.optString("avoidColour");
                value.dressTestJson.avoidPic = user.optString("avoidPic");
                value.dressTestJson.avoidTec = user.optString("avoidTec");
                value.dressTestJson.birthday = user.optString("birthday");
                value.dressTestJson.status = user.optString("status");
                value.dressTestJson.wish = user.optString("wish");

                // testResult holds up to three ';'-separated values in the order bust, waist, hip.
                // Missing positions stay empty, and the literal text "null" is turned into an
                // empty string. For example "88;null;92" gives bust "88", waist "" and hip "92",
                // while "88" alone gives waist and hip "". An empty or absent testResult leaves
                // dressTest unassigned.
                String testResult = user.optString("testResult");
                if (testResult != null && !"".equals(testResult)) {
                    value.dressTest = new DressTest();
                    // Defaults are set first so each of the three parts is defined even when the
                    // split yields fewer than three pieces.
                    value.dressTest.bust = "";
                    value.dressTest.waist = "";
                    value.dressTest.hip = "";

                    String[] temp = testResult.split(";");
                    // String.split drops trailing empty pieces, so "88;;" yields a single piece
                    // and the later length checks leave waist and hip at their empty defaults.
                    if (temp.length > 0) {
                        if ("null".equals(temp[0])) {
                            value.dressTest.bust = "";
                        } else {
                            value.dressTest.bust = temp[0];
                        }
                    }

                    if (temp.length > 1) {
                        if ("null".equals(temp[1])) {
                            value.dressTest.waist = "";
                        } else {
                            value.dressTest.waist = temp[1];
                        }
                    }

                    if (temp.length > 2) {
                        if ("null".equals(temp[2])) {
                            value.dressTest.hip = "";
                        } else {
                            value.dressTest.hip = temp[2];
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Lists the addresses in server order. total is used as an index here, not a count: it records
     * the position of the entry whose "isdefault" is "Y". With three addresses where only the
     * second is "Y", total becomes 1. With several "Y" entries the last one wins, and with none
     * total keeps whatever value PageResult starts with.
     */
    public static PageResult parseAddressList(String responseString) {
        PageResult value = new PageResult();
        try {
            JSONArray array = parseBodyArray(responseString, value);
            if (value.code == null) {
                value = null;
            } else if (array != null) {
                value.items = new ArrayList<Address>();
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object, which makes the
                    // next read throw. The list then keeps only the addresses before that entry,
                    // and the default index reflects only those.
                    JSONObject jsonObject = array.optJSONObject(i);
                    Address item = new Address();
                    item.id = jsonObject.optString("id");
                    item.userId = jsonObject.optString("usreId");
                    item.linkman = jsonObject.optString("linkman");
                    item.tel = jsonObject.optString("tel");
                    item.addressTitle = jsonObject.optString("addresstitle");
                    item.province = jsonObject.optString("province");
                    item.city = jsonObject.optString("city");
                    item.area = jsonObject.optString("area");
                    item.address = jsonObject.optString("address");
                    item.postcode = jsonObject.optString("postcode");
                    item.isDefault = jsonObject.optString("isdefault");
                    if ("Y".equals(item.isDefault)) {
                        value.total = i;
                    }

                    value.items.add(item);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Reads one page of system messages. totalCount is copied from the server rather than counted,
     * so it can differ from the size of msgs. The message text arrives under "message" and is
     * stored in content.
     */
    public static SystemMsgResult parseMessageList(String responseString) {
        SystemMsgResult value = new SystemMsgResult();
        try {
            JSONObject json = parseBody(responseString, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.totalCount = json.optInt("totalCount");
                // A missing "dataList" makes the loop throw after msgs was created, so the caller
                // gets totalCount together with an empty list rather than null.
                JSONArray array = json.optJSONArray("dataList");
                value.msgs = new ArrayList<SystemMessage>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    SystemMessage item = new SystemMessage();
                    item.createDate = jsonObject.optString("createdate");
                    item.id = jsonObject.optString("id");
                    item.content = jsonObject.optString("message");
                    item.openType = jsonObject.optString("opentype");
                    item.param = jsonObject.optString("param");
                    item.title = jsonObject.optString("title");
                    item.userId = jsonObject.optString("userId");
                    value.msgs.add(item);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Same page shape as parseMessageList but for periodicals. totalCount comes from the server,
     * and a missing "dataList" leaves news empty rather than null.
     */
    public static NewspaperListResult parseNoticeList(String responseString) {
        NewspaperListResult value = new NewspaperListResult();
        try {
            JSONObject json = parseBody(responseString, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.totalCount = json.optInt("totalCount");
                JSONArray array = json.optJSONArray("dataList");
                value.news = new ArrayList<Newspaper>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    Newspaper item = new Newspaper();
                    item.content = jsonObject.optString("content");
                    item.createDate = jsonObject.optString("createDate");
                    item.createUser = jsonObject.optString("createUser");
                    item.id = jsonObject.optString("id");
                    item.isShow = jsonObject.optString("isshow");
                    item.lead = jsonObject.optString("lead");
                    item.mainImage = jsonObject.optString("mainImage");
                    item.title = jsonObject.optString("title");
                    value.news.add(item);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * The body-test reply names its three measurements "A", "B" and "C". They map to bust, waist
     * and hip in that order, the same order parseMemberInfo uses when splitting testResult.
     */
    public static DressTest parseTestResult(String str) {
        DressTest value = new DressTest();
        try {
            JSONObject json = parseBody(str, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.bust = json.optString("A");
                value.waist = json.optString("B");
                value.hip = json.optString("C");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Reads one periodical together with its fashions. The "isCollected" value is stored in
     * shareUrl, so callers take the collected flag from that field. A missing "periodical" or
     * "fashions" throws, leaving newspaper or items partly filled.
     */
    public static NewspaperDetailResult parseCollectDetail(String str) {
        NewspaperDetailResult value = new NewspaperDetailResult();
        try {
            JSONObject json = parseBody(str, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.shareUrl = json.optString("isCollected");

                JSONArray fashions = json.optJSONArray("fashions");
                JSONObject p = json.optJSONObject("periodical");

                value.newspaper = new Newspaper();
                value.newspaper.content = p.optString("content");
                value.newspaper.createDate = p.optString("createDate");
                value.newspaper.createUser = p.optString("createUser");
                value.newspaper.id = p.optString("id");
                value.newspaper.isShow = p.optString("isshow");
                value.newspaper.lead = p.optString("lead");
                value.newspaper.mainImage = p.optString("mainImage");
                value.newspaper.title = p.optString("title");

                value.items = new ArrayList<Fashion>();
                for (int i = 0; i < fashions.length(); i++) {
                    // getJSONObject throws on an entry that is not an object, ending the loop with
                    // the fashions read so far already in items.
                    JSONObject item = fashions.getJSONObject(i);
                    Fashion temp = new Fashion();
                    temp.collects = item.optString("collects");
                    temp.id = item.optString("id");
                    temp.mainImage = item.optString("mainImage");
                    temp.name = item.optString("name");
                    temp.styleNumber = item.optString("styleNumber");

                    value.items.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }



    /**
     * Copies the fashion's scalar fields, joins stockSizes into one comma string, and then fills
     * the matching fashions and the size table. If "stockSizes" is missing, the loop throws and
     * neither helper runs, which leaves assortFashions and fashionSizes unassigned.
     */
    public static FashionDetail parseFashionDetail(String str) {
        FashionDetail value = new FashionDetail();
        try {
            JSONObject json = parseBody(str, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.color = json.optString("color");
                value.description = json.optString("description");
                value.id = json.optString("id");
                value.images = json.optString("images");
                value.isSale = json.optString("isSale");
                value.mainImage = json.optString("mainImage");
                value.name = json.optString("name");
                value.selectSize = json.optString("selectSize");
                value.size = json.optString("size");
                value.styleNumber = json.optString("styleNumber");
                value.type = json.optString("type");
                value.isForPayUser = json.optString("isForpayuser");

                // Each size is followed by a comma, so ["S","M"] gives "S,M," with a trailing
                // comma, and an empty array gives "". Callers splitting this string meet the
                // trailing comma.
                value.stockSizes = "";
                JSONArray array = json.optJSONArray("stockSizes");
                for (int i = 0; i < array.length(); i++) {
                    value.stockSizes += array.optString(i) + ",";
                }

                // Each helper catches its own exceptions, so a broken matching list does not stop
                // the size table. Once stock sizes parse, both helpers always run.
                parseMatchFashions(value,json);
                parseSizeTable(value,json);
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * fashionSizes is assigned an empty list before anything is read. A missing "fashionSize"
     * array throws at the loop yet still leaves a non-null empty list, and rows read before a
     * failing entry are kept.
     */
    private static void parseSizeTable(FashionDetail value, JSONObject json) {
        try {
            value.fashionSizes = new ArrayList<FashionSizeTable>();
            JSONArray array = json.optJSONArray("fashionSize");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                FashionSizeTable item = new FashionSizeTable();
                item.bust = jsonObject.optString("bust");
                item.fashionId = jsonObject.optString("fashionId");
                item.hipline = jsonObject.optString("hipline");
                item.id = jsonObject.optString("id");
                item.length = jsonObject.optString("length");
                item.number = jsonObject.optString("number");
                item.outseam = jsonObject.optString("outseam");
                item.shoulderWidth = jsonObject.optString("shoulderWidth");
                item.size = jsonObject.optString("size");
                item.skirtLength = jsonObject.optString("skirtLength");
                item.sleeveLength = jsonObject.optString("sleeveLength");
                item.waistline = jsonObject.optString("waistline");
                // the detail screen's columns: the same values under its names, and four of its own
                item.sizeName = item.size;
                item.shoulder = item.shoulderWidth;
                item.arm = item.sleeveLength;
                item.waist = item.waistline;
                item.armWidth = jsonObject.optString("armWidth");
                item.elbow = jsonObject.optString("elbow");
                item.belly = jsonObject.optString("belly");
                item.hangle = jsonObject.optString("hangle");

                value.fashionSizes.add(item);
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错-尺码表");
            ex.printStackTrace();
        }
    }

    /**
     * Works like parseSizeTable. The list exists even when "assortFashions" is absent, and each
     * matching fashion carries only its id and main image.
     */
    private static void parseMatchFashions(FashionDetail value, JSONObject json) {
        try {
            value.assortFashions = new ArrayList<FashionAssorts>();
            JSONArray array = json.optJSONArray("assortFashions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                FashionAssorts item = new FashionAssorts();
                item.id = jsonObject.optString("id");
                item.mainImage = jsonObject.optString("mainImage");

                value.assortFashions.add(item);
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错-搭配");
            ex.printStackTrace();
        }
    }

    /**
     * total is copied from the server's "total" rather than counted from list, so it describes the
     * whole result and not just this page.
     */
    public static OrderListResult parseFashionPage(String str) {
        OrderListResult result = new OrderListResult();
        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.total = json.optInt("total");
                JSONArray array = json.optJSONArray("dataList");
                result.list = new ArrayList<Fashion>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    Fashion temp = new Fashion();
                    temp.collects = item.optString("collects");
                    temp.description = item.optString("description");
                    temp.id = item.optString("id");
                    temp.mainImage = item.optString("mainImage");
                    temp.name = item.optString("name");
                    // Sizes arrive comma-joined and are stored slash-joined, so "S,M,L" becomes
                    // "S/M/L". A missing size gives "" and stays "".
                    temp.size = item.optString("size").replace(",", "/");
                    temp.styleNumber = item.optString("styleNumber");
                    temp.type = item.optString("type");
                    temp.price = item.optString("price");
                    temp.state = item.optString("state");
                    result.list.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Stores "count" in id and "days" in name, and turns the "dates" array into a set of day
     * strings. Two timestamps on the same calendar day therefore collapse into one tag. A value
     * that is not a whole number makes Long.parseLong throw, ending the loop with the dates read
     * so far.
     */
    public static TagResult parseCalendar(String str) {
        TagResult result = new TagResult();
        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.id = json.optString("count");
                result.name = json.optString("days");
                result.tags = new HashSet<>();
                JSONArray array = json.optJSONArray("dates");
                // SimpleDateFormat formats in the device's default time zone, so a timestamp near
                // midnight can land on a different day in another zone. Only exactly two y letters
                // shorten the year, so three letters still print every digit of the year.
                SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
                for (int i = 0; i < array.length(); i++) {
                    // dates arrive as epoch milliseconds
                    result.tags.add(format.format(Long.parseLong(array.getString(i))));
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Maps each magic-value record onto Contact's slots. content goes to name, createTime to tel,
     * id to address, magicvalue to level, number to email and userId to remark. level is 0 when
     * "magicvalue" is absent or not a number. total comes from the server's "totalCount".
     */
    public static CountedListResult parseMagicValues(String str) {
        CountedListResult value = new CountedListResult();
        try {
            JSONObject json = parseBody(str, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.total = json.optInt("totalCount");
                JSONArray array = json.optJSONArray("dataList");
                value.list = new ArrayList<Contact>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    Contact temp = new Contact();
                    temp.name = item.optString("content");
                    temp.tel = item.optString("createTime");
                    temp.address = item.optString("id");
                    temp.level = item.optInt("magicvalue");
                    temp.email = item.optString("number");
                    temp.remark = item.optString("userId");
                    value.list.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Stores the level summary in ServiceItem's slots: "totalMagicValue" in id, "magicLeavel" in
     * name, "add" in price and "nextGrade" in remark, all as text.
     */
    public static ServiceItem parseMagicLevel(String str) {
        ServiceItem result = new ServiceItem();
        try {
            JSONObject value = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.id = value.optString("totalMagicValue");
                result.name = value.optString("magicLeavel");
                result.price = value.optString("add");
                result.remark = value.optString("nextGrade");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Stores "deduction" in title, "isConfirm" in link, and the "wornImages" entries in list. A
     * missing "wornImages" array throws at the loop, leaving title and link set and list empty.
     */
    public static Banner parseDeduction(String str) {
        Banner result = new Banner();
        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.title = json.optString("deduction");
                result.link = json.optString("isConfirm");

                result.list = new ArrayList<String>();
                JSONArray array = json.optJSONArray("wornImages");
                for (int i = 0; i < array.length(); i++) {
                    result.list.add(array.getString(i));
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Each array entry becomes an ExpressDetail. isAllAsses goes to number, the "fashions" entries
     * (read with snake_case keys) go to traces, and "magicExpress" fills express, with useDays
     * held in phone. The detail is added only after all of this succeeds, so a missing "fashions"
     * array or "magicExpress" object drops that entry and stops the loop, leaving only the earlier
     * complete entries.
     */
    public static CategoryListResult parseMagicExpressList(String str) {
        CategoryListResult result = new CategoryListResult();
        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.list = new ArrayList<>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject json = value.optJSONObject(i);
                    ExpressDetail express = new ExpressDetail();
                    express.number = json.optString("isAllAsses");

                    JSONArray fashions = json.optJSONArray("fashions");
                    express.traces = new ArrayList<Fashion>();
                    for (int j = 0; j < fashions.length(); j++) {
                        JSONObject fashion = fashions.optJSONObject(j);
                        Fashion temp = new Fashion();
                        temp.id = fashion.optString("fashion_id");
                        temp.name = fashion.optString("name");
                        temp.styleNumber = fashion.optString("style_number");
                        temp.mainImage = fashion.optString("main_image");
                        temp.grade = fashion.optString("grade");
                        temp.userMessage = fashion.optString("user_message");
                        express.traces.add(temp);
                    }

                    express.express = new Express();
                    JSONObject object = json.optJSONObject("magicExpress");
                    express.express.id = object.optString("id");
                    express.express.name = object.optString("startDate");
                    express.express.phone = object.optString("useDays");
                    express.express.time = object.optString("startDate");
                    express.express.address = object.optString("address");

                    result.list.add(express);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Splits each record's ';'-joined "imageurls" into Album pages of at most eight images. Every
     * page repeats the record's id, with userId stored in title, magicId in cover and expressId in
     * description. Nineteen URLs give pages of 8, 8 and 3 images. An empty "imageurls" splits into
     * one empty string, so that record still yields one album holding "".
     */
    public static ChannelListResult parseImageGroups(String str) {
        ChannelListResult result = new ChannelListResult();
        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.channels = new ArrayList<>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject json = value.optJSONObject(i);
                    String id = json.optString("id");
                    String userId = json.optString("userId");
                    String magicId = json.optString("magicId");
                    String expressId = json.optString("expressId");
                    String createTime = json.optString("createTime");
                    String imageUrls = json.optString("imageurls");

                    String[] urls = imageUrls.split(";");
                    Album temp = new Album();
                    temp.id = id;
                    temp.title = userId;
                    temp.cover = magicId;
                    temp.description = expressId;
                    temp.createTime = createTime;
                    temp.images = new ArrayList<>();
                    // The first page is added before the loop runs, so every record yields at
                    // least one album, and later pages follow it in order.
                    result.channels.add(temp);
                    for (int j = 0; j < urls.length; j++) {
                        // When the current page already holds eight images, this URL starts a new
                        // page, which is appended at once; otherwise the URL joins the current
                        // page. With this rule the ninth URL is the first to open a second page.
                        if (temp.images.size() == 8) {
                            temp = new Album();
                            temp.id = id;
                            temp.title = userId;
                            temp.cover = magicId;
                            temp.description = expressId;
                            temp.createTime = createTime;
                            temp.images = new ArrayList<>();
                            temp.images.add(urls[j]);
                            result.channels.add(temp);
                        } else {
                            temp.images.add(urls[j]);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Stores "imageUrl" in title and "mirrorShowId" in url, so callers read the image from title
     * and the id from url.
     */
    public static LinkInfo parseMirrorShow(String str) {
        LinkInfo result = new LinkInfo();
        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.title = json.optString("imageUrl");
                result.url = json.optString("mirrorShowId");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Carries the payment fields in GoodsInfo's slots: api_key in id, appid in name, mch_id in
     * image, prepay_id in price, result_code in sales, return_code in status and return_msg in
     * remark. All of them are kept as text.
     */
    public static GoodsInfo parseWxPayInfo(String str) {
        GoodsInfo result = new GoodsInfo();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.id = json.optString("api_key");
                result.name = json.optString("appid");
                result.image = json.optString("mch_id");
                result.price = json.optString("prepay_id");
                result.sales = json.optString("result_code");
                result.status = json.optString("return_code");
                result.remark = json.optString("return_msg");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Groups images by "type". Each type maps to its images joined with commas in array order, so
     * the entries (a, x), (b, y) and (a, z) give a mapped to "x,z" and b mapped to "y".
     */
    public static MapResult parseTypeImageMap(String str) {
        MapResult result = new MapResult();

        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.data = new HashMap<>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject json = value.optJSONObject(i);
                    String key = json.optString("type");
                    if (result.data.containsKey(key)) {
                        // The cast reads back the String this loop stored earlier for the same
                        // type, before the new image is appended.
                        String v = (String) result.data.get(key);
                        result.data.put(key, v + "," + json.optString("image"));
                    } else {
                        result.data.put(key, json.optString("image"));
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Reads a bare array of fashions. The keys are snake_case (fashion_id, style_number,
     * main_image, user_message), the same ones read for fashions inside parseMagicExpressList and
     * parseExpressOrders.
     */
    public static StyleListResult parseFashionItems(String str) {
        StyleListResult result = new StyleListResult();
        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.list = new ArrayList<>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject json = value.optJSONObject(i);
                    Fashion fashion = new Fashion();
                    fashion.id = json.optString("fashion_id");
                    fashion.name = json.optString("name");
                    fashion.styleNumber = json.optString("style_number");
                    fashion.mainImage = json.optString("main_image");
                    fashion.grade = json.optString("grade");
                    fashion.userMessage = json.optString("user_message");
                    result.list.add(fashion);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Joins the array's entries into result with each one followed by ';'. ["a","b"] gives "a;b;"
     * and an empty array gives "". Entries that are not strings are stored as their text.
     */
    public static BaseResponse parseDetailString(String str) {
        BaseResponse result = new BaseResponse();
        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.result = "";
                for (int i = 0; i < value.length(); i++) {
                    result.result += value.optString(i) + ";";
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same fashion fields as parseFashionPage, but the reply is a bare array with no server count.
     * total is therefore the number of items parsed, and it is set only when the loop finishes.
     */
    public static OrderListResult parseCollectList(String str) {
        OrderListResult result = new OrderListResult();

        try {
            JSONArray value = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (value != null) {
                result.list = new ArrayList<Fashion>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject json = value.optJSONObject(i);
                    Fashion temp = new Fashion();
                    temp.collects = json.optString("collects");
                    temp.description = json.optString("description");
                    temp.id = json.optString("id");
                    temp.mainImage = json.optString("mainImage");
                    temp.name = json.optString("name");
                    temp.styleNumber = json.optString("styleNumber");
                    temp.type = json.optString("type");
                    temp.size = json.optString("size").replace(",", "/");
                    temp.price = json.optString("price");
                    result.list.add(temp);
                }

                result.total = result.list.size();
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike the other parsers, this reads keys at the top level with no "body" envelope, and it
     * never returns null. Empty or malformed input gives an OptionItem with its initial values.
     * version goes to count (0 when absent), must to selected (false when absent), url to value,
     * versionName to label and description to hint.
     */
    public static OptionItem parseVersionInfo(String str) {
        OptionItem result = new OptionItem();
        if (str != null && !"".equals(str)) {
            try {
                JSONObject json = new JSONObject(str);
                result.count = json.optInt("version");
                result.selected = json.optBoolean("must");
                result.value = json.optString("url");
                result.label = json.optString("versionName");
                result.hint = json.optString("description");
            } catch (Exception ex) {
                Logger.logMessage("解析JSON出错");
                ex.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Returns null only for null or empty input, and takes the "result" text as the token.
     * Malformed JSON or a missing "body" returns a TokenResult whose fields were never assigned,
     * not null.
     */
    public static TokenResult parseBaseStatus(String responseString) {
        TokenResult value = new TokenResult();
        try {
            if (responseString != null && !"".equals(responseString)) {
                JSONObject json = new JSONObject(responseString);
                JSONObject body = json.optJSONObject("body");
                value.code = body.optString("code");
                value.message = body.optString("message");
                value.token = body.optString("result");
            } else {
                value = null;
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Stores "configdesc" in name and "configvalue" in id, so the setting's value is read from id.
     */
    public static SimpleRef parseConfigItem(String str) {
        SimpleRef value = new SimpleRef();

        try {
            JSONObject json = parseBody(str, value);
            if (value.code == null) {
                value = null;
            } else if (json != null) {
                value.name = json.optString("configdesc");
                value.id = json.optString("configvalue");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * Stores "price" in id, "matureDate" in name, "ratio" in image and "totalMagicValue" in
     * description, then lists the purchasable menus. A missing "menus" array throws after those
     * four fields are set, leaving items empty.
     */
    public static CollectionResult parseMagicPurchaseInfo(String str) {
        CollectionResult result = new CollectionResult();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.id = json.optString("price");
                result.name = json.optString("matureDate");
                result.image = json.optString("ratio");
                result.description = json.optString("totalMagicValue");

                JSONArray menus = json.optJSONArray("menus");
                result.items = new ArrayList<Menu>();
                for (int i = 0; i < menus.length(); i++) {
                    JSONObject menu = menus.optJSONObject(i);
                    Menu temp = new Menu();
                    temp.id = menu.optString("id");
                    temp.number = menu.optString("number");
                    temp.name = menu.optString("name");
                    temp.mainImage = menu.optString("mainImage");
                    temp.introduce = menu.optString("introduce");
                    temp.price = menu.optString("price");
                    temp.days = menu.optString("days");
                    temp.frequency = menu.optString("frequency");
                    result.items.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Same null rules as parseBaseStatus, except that the "result" text is stored in key.
     */
    public static KeyValueResult parseStringResponse(String responseString) {
        KeyValueResult value = new KeyValueResult();
        try {
            if (responseString != null && !"".equals(responseString)) {
                JSONObject json = new JSONObject(responseString);
                JSONObject body = json.optJSONObject("body");
                value.code = body.optString("code");
                value.message = body.optString("message");
                value.key = body.optString("result");
            } else {
                value = null;
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Copies the package state key for key. Every field is read as text, so a numeric value such
     * as "totalDays" comes back in its string form, and an absent key gives "".
     */
    public static ServiceCondition parseMagicPackage(String str) {
        ServiceCondition result = new ServiceCondition();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.magicPackageId = json.optString("magicPackageId");
                result.totalDays = json.optString("totalDays");
                result.frequency = json.optString("frequency");
                result.useDays = json.optString("useDays");
                result.surplusDays = json.optString("surplusDays");
                result.magicCount = json.optString("magicCount");
                result.surplusCount = json.optString("surplusCount");
                result.startDate = json.optString("startDate");
                result.matureDate = json.optString("matureDate");
                result.menuName = json.optString("menuName");
                result.state = json.optString("state");
                result.fashionCount = json.optString("fashionCount");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Each order gets its scalar fields, then three lists: details and wornImages as strings, and
     * fashions from snake_case keys. The same values are then copied into generic display fields.
     * Every order needs all three arrays, because a missing one throws, drops the order in
     * progress and stops the loop, leaving only the complete orders before it.
     */
    public static ProductListResult parseExpressOrders(String str) {
        ProductListResult result = new ProductListResult();

        try {
            JSONArray json = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.list = new ArrayList<ExpressOrder>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject order = json.getJSONObject(i);
                    ExpressOrder temp = new ExpressOrder();
                    temp.expressId = order.optString("expressId");
                    temp.startDate = order.optString("startDate");
                    temp.setpostTime = order.optString("setpostTime");
                    temp.address = order.optString("address");
                    temp.linkman = order.optString("linkman");
                    temp.linktel = order.optString("linktel");
                    temp.state = order.optString("state");
                    temp.isWarn = order.optString("isWarn");
                    temp.isAllAsses = order.optString("isAllAsses");

                    temp.details = new ArrayList<String>();
                    JSONArray array = order.optJSONArray("details");
                    for (int j = 0; j < array.length(); j++) {
                        temp.details.add(array.optString(j));
                    }

                    temp.wornImages = new ArrayList<String>();
                    array = order.optJSONArray("wornImages");
                    for (int j = 0; j < array.length(); j++) {
                        temp.wornImages.add(array.optString(j));
                    }

                    temp.fashions = new ArrayList<Fashion>();
                    array = order.optJSONArray("fashions");
                    for (int j = 0; j < array.length(); j++) {
                        Fashion fashion = new Fashion();
                        JSONObject object = array.optJSONObject(j);

                        fashion.id = object.optString("fashion_id");
                        fashion.name = object.optString("name");
                        fashion.styleNumber = object.optString("style_number");
                        fashion.mainImage = object.optString("main_image");
                        fashion.grade = object.optString("grade");
                        fashion.userMessage = object.optString("user_message");
                        temp.fashions.add(fashion);
                    }
                    // The generic fields repeat the order's own values: expressId as orderNumber,
                    // state as status, startDate as startTime, isWarn and isAllAsses as the two
                    // action flags, address as subtitle, linkman as quantity, linktel as unit and
                    // setpostTime as price. rowTexts refers to the same list object as details, so
                    // a change to one shows in the other.
                    temp.orderNumber = temp.expressId;
                    temp.status = temp.state;
                    temp.startTime = temp.startDate;
                    temp.showAction = temp.isWarn;
                    temp.showSecondAction = temp.isAllAsses;
                    temp.subtitle = temp.address;
                    temp.quantity = temp.linkman;
                    temp.unit = temp.linktel;
                    temp.price = temp.setpostTime;
                    temp.rowTexts = temp.details;
                    result.list.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one ThemeItem per array entry, passing result to its constructor. "title" is stored
     * in name and "mainImage" in image. getJSONObject throws on an entry that is not an object,
     * which ends the list there.
     */
    public static final ThemeListResult parseSubjectList(String str) {
        ThemeListResult result = new ThemeListResult();

        try {
            JSONArray array = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            }else if (array != null) {
                result.list = new ArrayList<ThemeItem>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ThemeItem temp = new ThemeItem(result);
                    temp.id = item.optString("id");
                    temp.name = item.optString("title");
                    temp.image = item.optString("mainImage");
                    result.list.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    public static SubjectDetailResult parseSubjectDetail(String str) {
        SubjectDetailResult result = new SubjectDetailResult();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                // The subject and the fashions list are created before anything is read. A missing
                // "subject" object therefore throws and leaves an empty subject and an empty list
                // rather than nulls.
                result.subject = new Subject(result);

                result.fashions = new ArrayList<>();
                JSONArray fashions = json.optJSONArray("fashions");
                JSONObject subject = json.optJSONObject("subject");
                result.subject.depict = subject.optString("depict");
                result.subject.id = subject.optString("id");
                result.subject.mainImage = subject.optString("mainImage");
                result.subject.title = subject.optString("title");
                result.subject.shareImage = subject.optString("shareImage");
                // A missing "fashions" array throws here, after the subject's fields were filled.
                for (int i = 0; i < fashions.length(); i++) {
                    JSONObject item = fashions.getJSONObject(i);
                    SubjectFashion fashion = new SubjectFashion(result);
                    fashion.depict = item.optString("depict");
                    fashion.fashionId = item.optString("fashion_id");
                    fashion.fashionImages = item.optString("fashion_images");
                    fashion.size = item.optString("size");
                    fashion.subjectId = item.optString("subject_id");
                    result.fashions.add(fashion);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * Each coupon is built with result passed to its constructor and copies seven fields as text.
     * getJSONObject throws on an entry that is not an object, keeping the coupons read before it.
     */
    public static CouponListResult parseCouponList(String str) {
        CouponListResult result = new CouponListResult();

        try {
            JSONArray array = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (array != null) {
                result.coupons = new ArrayList<MyCoupon>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MyCoupon temp = new MyCoupon(result);
                    temp.id = item.optString("id");
                    temp.couponId = item.optString("couponId");
                    temp.couponType = item.optString("couponType");
                    temp.expireTime = item.optString("expireTime");
                    temp.price = item.optString("price");
                    temp.receiveTime = item.optString("receiveTime");
                    temp.name = item.optString("name");
                    result.coupons.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Stores the order-payment fields in CategoryInfo's slots: "out_trade_no" in id, "price" in
     * name, "orderName" in sort and "notifyUrl" in icon.
     */
    public static CategoryInfo parseOrderPayInfo(String str) {
        CategoryInfo result = new CategoryInfo();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.id = json.optString("out_trade_no");
                result.name = json.optString("price");
                result.sort = json.optString("orderName");
                result.icon = json.optString("notifyUrl");
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Fills four lists from the arrays "qs", "sbs", "xbs" and "list". A missing array leaves its
     * list empty and does not affect the others. In every entry, id is the fashion id and wardrobeId
     * is the record's own id.
     */
    public static MyWardrobeResult parseFashionGroups(String str) {
        MyWardrobeResult result = new MyWardrobeResult();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.qsItems = new ArrayList<>();
                result.sbItems = new ArrayList<>();
                result.xbItems = new ArrayList<>();
                result.list = new ArrayList<>();

                JSONArray qs = json.optJSONArray("qs");
                // The null test sits in the loop condition, so a missing group skips its loop
                // instead of throwing, and the other groups are still read.
                for (int i = 0; qs != null && i < qs.length(); i++) {
                    JSONObject item = qs.getJSONObject(i);

                    Fashion fashion = new Fashion();
                    fashion.id = item.optString("fashion_id");
                    fashion.mainImage = item.optString("main_image");
                    fashion.wardrobeId = item.optString("id");
                    fashion.name = item.optString("name");
                    fashion.counts = item.optString("counts");
                    fashion.isForPayUser = item.optString("is_forpayuser");
                    fashion.color = item.optString("fashion_color");
                    fashion.size = item.optString("fashion_size");
                    result.qsItems.add(fashion);
                }

                JSONArray sb = json.optJSONArray("sbs");
                for (int i = 0; sb != null && i < sb.length(); i++) {
                    JSONObject item = sb.getJSONObject(i);

                    Fashion fashion = new Fashion();
                    fashion.id = item.optString("fashion_id");
                    fashion.mainImage = item.optString("main_image");
                    fashion.wardrobeId = item.optString("id");
                    fashion.name = item.optString("name");
                    fashion.counts = item.optString("counts");
                    fashion.isForPayUser = item.optString("is_forpayuser");
                    fashion.color = item.optString("fashion_color");
                    fashion.size = item.optString("fashion_size");
                    result.sbItems.add(fashion);
                }

                JSONArray xb = json.optJSONArray("xbs");
                for (int i = 0; xb != null && i < xb.length(); i++) {
                    JSONObject item = xb.getJSONObject(i);

                    Fashion fashion = new Fashion();
                    fashion.id = item.optString("fashion_id");
                    fashion.mainImage = item.optString("main_image");
                    fashion.wardrobeId = item.optString("id");
                    fashion.name = item.optString("name");
                    fashion.counts = item.optString("counts");
                    fashion.isForPayUser = item.optString("is_forpayuser");
                    fashion.color = item.optString("fashion_color");
                    fashion.size = item.optString("fashion_size");
                    result.xbItems.add(fashion);
                }

                JSONArray list = json.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);

                    Fashion fashion = new Fashion();
                    fashion.id = item.optString("fashion_id");
                    fashion.mainImage = item.optString("main_image");
                    fashion.wardrobeId = item.optString("id");
                    fashion.name = item.optString("name");
                    fashion.counts = item.optString("counts");
                    fashion.isForPayUser = item.optString("is_forpayuser");
                    // Only entries from "list" read "state"; the qs, sbs and xbs groups leave it
                    // unassigned.
                    fashion.state = item.optString("state");
                    fashion.color = item.optString("fashion_color");
                    fashion.size = item.optString("fashion_size");

                    result.list.add(fashion);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * Reads the cart as a bare array. The cart count "count" is stored in collects, size and color
     * come from fashion_size and fashion_color, and styleNumber is read in camelCase while the
     * other keys are snake_case.
     */
    public static final FashionListResult parseFashionCartList(String str) {
        FashionListResult result = new FashionListResult();

        try {
            JSONArray array = parseBodyArray(str, result);
            if (result.code == null) {
                result = null;
            } else if (array != null) {
                result.list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    Fashion temp = new Fashion();
                    temp.id = json.optString("fashion_id");
                    temp.size = json.optString("fashion_size");
                    temp.color = json.optString("fashion_color");
                    temp.collects = json.optString("count");
                    temp.mainImage = json.optString("main_image");
                    temp.name = json.optString("name");
                    temp.styleNumber = json.optString("styleNumber");
                    result.list.add(temp);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Fills sections from "fashions" with slash-joined sizes, header from "subject" (id as title,
     * mainImage as subtitle), and items from "subjectFashion" with sizes left as the server sent
     * them. Both arrays are optional through their loop conditions.
     */
    public static final SectionResult parseSubjectFashionDetail(String str) {
        SectionResult result = new SectionResult();

        try {
            JSONObject json = parseBody(str, result);
            if (result.code == null) {
                result = null;
            } else if (json != null) {
                result.sections = new ArrayList<Fashion>();
                result.header = new SectionHeader(result);
                result.items = new ArrayList<Fashion>();

                JSONArray fashions = json.optJSONArray("fashions");
                for (int i = 0; fashions != null && i < fashions.length(); i++) {
                    JSONObject j = fashions.optJSONObject(i);
                    Fashion f = new Fashion();
                    f.id = j.optString("fashion_id");
                    f.mainImage = j.optString("main_image");
                    f.name = j.optString("name");
                    f.price = j.optString("price");
                    // A size of "S,M" is stored as "S/M" here, while the same text in
                    // "subjectFashion" entries keeps its commas.
                    f.size = j.optString("size").replace(",", "/");
                    result.sections.add(f);
                }

                // "subject" is required. If it is absent, reading it throws after sections are
                // filled, and items stays empty.
                JSONObject subject = json.optJSONObject("subject");
                result.header.title = subject.optString("id");
                result.header.subtitle = subject.optString("mainImage");

                JSONArray subjectFashion = json.optJSONArray("subjectFashion");
                for (int i = 0; subjectFashion != null && i < subjectFashion.length(); i++) {
                    JSONObject j = subjectFashion.optJSONObject(i);
                    Fashion f = new Fashion();
                    f.id = j.optString("fashion_id");
                    f.mainImage = j.optString("main_image");
                    f.name = j.optString("name");
                    f.price = j.optString("price");
                    f.size = j.optString("size");
                    result.items.add(f);
                }
            }
        } catch (Exception ex) {
            Logger.logMessage("解析JSON出错");
            ex.printStackTrace();
        }

        return result;

    }
}
