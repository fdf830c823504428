/*
 * Keeps customers, SMS codes, invoice titles, uploaded images and live shows in maps, and answers
 * each route in call, which picks one handler by route name and turns a Failure thrown anywhere
 * inside into an Answer with its code and message, or gives null for an unknown route. Handlers
 * read form values through Params, which gives "" for an absent key, and find the caller by
 * customerId, failing with NOT_LOGGED_IN when that id names nobody. A login succeeds only after
 * sendCode has stored a code, not yet expired, under the same area code and mobile, and the login
 * consumes that code. Customers, invoices and images take their numbers from counters that only
 * increase.
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's server ({@link AppServer}): its data, kept in memory, and the
 * work of each call. Seeded with one business and store ("1"), a customer who has set a password
 * (13900000001), a live show on air (id "1") with its goods, and one that has ended (id "2").
 * Every call runs under this object's lock.
 */
final class AppData {

    /** Code of a failure caused by the input or the data. */
    static final int FAIL = 1;
    /** Code of a call made without a logged-in customer. */
    static final int NOT_LOGGED_IN = 2;

    private static final String BUSINESS_ID = "1";
    private static final String STORE_ID = "1";
    /** Reward for completing the profile the first time. */
    private static final int PROFILE_REWARD = 20;
    private static final long CODE_VALID_MS = 5 * 60 * 1000L;
    private static final int MAX_IMAGE_BYTES = 5 * 1024 * 1024;
    private static final int MAX_PAGE_SIZE = 50;

    private static final Pattern DOMESTIC_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern INTERNATIONAL_MOBILE = Pattern.compile("^\\d{5,20}$");
    private static final Pattern AREA_CODE = Pattern.compile("^\\d{1,4}$");
    private static final Pattern BIRTHDAY = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
    private static final Pattern INVOICE_PHONE = Pattern.compile("^[0-9+\\-]{5,20}$");
    private static final Pattern TAX_NUMBER = Pattern.compile("^[0-9A-Z]{15,20}$");
    private static final Pattern FILE_NAME = Pattern.compile("^[\\w.\\-]{1,120}$");

    private final SecureRandom mRandom = new SecureRandom();
    private final long mStartedAt = System.currentTimeMillis();

    private final Map<String, SmsCode> mCodes = new HashMap<>();
    private final Map<String, Customer> mCustomersByPhone = new HashMap<>();
    private final Map<Integer, Customer> mCustomersById = new HashMap<>();
    private final Map<String, Image> mImages = new HashMap<>();
    private final Map<String, LiveShow> mLiveShows = new LinkedHashMap<>();
    private int mNextCustomerId = 1001;
    private int mNextInvoiceId = 1;
    private int mNextImage = 1;

    AppData() {
        Customer seeded = createCustomer("86", "13900000001");
        seeded.hasPassword = true;
        seeded.userNick = "老会员";
        seeded.customerName = "陈静";
        seeded.sex = "X";
        seeded.birthDay = "1990-05-20";

        LiveShow onAir = new LiveShow("1", "春季新品直播", "店长小林", "1", 126);
        onAir.goods.add(new Goods("10001", "1", "轻薄防晒外套", 199.00, 169.00));
        onAir.goods.add(new Goods("10002", "2", "纯棉印花T恤", 89.00, 79.00));
        onAir.goods.add(new Goods("10003", "3", "高腰直筒牛仔裤", 159.00, 159.00));
        onAir.goods.add(new Goods("10004", "4", "帆布休闲鞋", 129.00, 99.00));
        onAir.recommended = onAir.goods.get(0);
        mLiveShows.put(onAir.liveId, onAir);

        LiveShow ended = new LiveShow("2", "冬装清仓专场", "导购阿美", "4", 342);
        ended.goods.add(new Goods("10011", "1", "羊毛混纺大衣", 599.00, 459.00));
        mLiveShows.put(ended.liveId, ended);
    }

    // ================================================================ the calls

    /** Does the call; null for a path the server does not have. */
    synchronized Answer call(String route, Map<String, String> params, String baseUrl) {
        Params p = new Params(params);
        try {
            switch (route) {
                case "sms/sendCode":
                    return sendCode(p);
                case "customer/loginByMobile":
                    return login(p);
                case "store/visitorInfo":
                    return visitorInfo(p);
                case "customer/getInfo":
                    return getInfo(p);
                case "customer/updateInfo":
                    return updateInfo(p);
                case "file/uploadImage":
                    return uploadImage(p, baseUrl);
                case "invoice/list":
                    return invoiceList(p);
                case "invoice/get":
                    return invoiceGet(p);
                case "invoice/save":
                    return invoiceSave(p);
                case "invoice/delete":
                    return invoiceDelete(p);
                case "invoice/setDefault":
                    return invoiceSetDefault(p);
                case "live/playUrl":
                    return livePlayUrl(p);
                case "live/info":
                    return liveInfo(p);
                case "live/goodsList":
                    return liveGoodsList(p);
                case "live/customerInfo":
                    return liveCustomerInfo(p);
                case "live/leave":
                    return liveLeave(p);
                default:
                    return null;
            }
        } catch (Failure failure) {
            return Answer.fail(failure.code, failure.getMessage());
        }
    }

    /** Issues a fresh code for the phone and "sends" it: the gateway's log line. */
    private Answer sendCode(Params p) {
        checkBusiness(p.required("businessId", "缺少商家编号"));
        p.requiredInt("type", "缺少验证码类型");
        String areaCode = areaCode(p);
        String mobile = mobile(p, areaCode);
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        mCodes.put(phoneKey(areaCode, mobile), new SmsCode(code, System.currentTimeMillis() + CODE_VALID_MS));
        System.out.println("[sms-gateway] to +" + areaCode + " " + mobile + ": 您的验证码是" + code
                + "，5分钟内有效，请勿泄露。");
        JSONObject result = new JSONObject(true);
        result.put("mobile", mobile);
        result.put("expireSeconds", CODE_VALID_MS / 1000);
        return Answer.ok("验证码已发送", result.toJSONString(), 0);
    }

    /** Checks the code (one use), then finds or creates the customer. */
    private Answer login(Params p) {
        checkBusiness(p.required("businessId", "缺少商家编号"));
        String areaCode = areaCode(p);
        String mobile = mobile(p, areaCode);
        String code = p.required("code", "请输入验证码");
        String key = phoneKey(areaCode, mobile);
        SmsCode sent = mCodes.get(key);
        if (sent == null) {
            throw new Failure("请先获取验证码");
        }
        if (System.currentTimeMillis() > sent.expiresAt) {
            mCodes.remove(key);
            throw new Failure("验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code)) {
            throw new Failure("验证码错误");
        }
        mCodes.remove(key);
        Customer customer = mCustomersByPhone.get(key);
        if (customer == null) {
            customer = createCustomer(areaCode, mobile);
        }
        customer.imToken = "im-" + Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        JSONObject result = new JSONObject(true);
        result.put("customerId", customer.customerId);
        result.put("mobile", customer.mobile);
        result.put("userNick", customer.userNick);
        result.put("customerName", customer.customerName);
        result.put("customerLogo", customer.customerLogo);
        result.put("guiderId", customer.guiderId);
        result.put("imToken", customer.imToken);
        result.put("businessId", BUSINESS_ID);
        result.put("storeId", STORE_ID);
        result.put("isSettingPassword", customer.hasPassword ? 1 : 0);
        return Answer.ok("登录成功", result.toJSONString(), 0);
    }

    private Answer visitorInfo(Params p) {
        String storeId = p.required("storeId", "缺少门店编号");
        String businessId = p.get("businessId");
        if (!businessId.isEmpty()) {
            checkBusiness(businessId);
        }
        if (!STORE_ID.equals(storeId)) {
            throw new Failure("门店不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("storeId", STORE_ID);
        result.put("storeName", "中心店");
        result.put("isOpenStoreScanCode", 1);
        return Answer.ok("", result.toJSONString(), 0);
    }

    private Answer getInfo(Params p) {
        Customer customer = customer(p);
        JSONObject result = new JSONObject(true);
        result.put("integralNum", customer.rewarded ? 0 : PROFILE_REWARD);
        result.put("nickName", customer.userNick);
        result.put("fullName", customer.customerName);
        result.put("sex", customer.sex);
        result.put("birthDay", customer.birthDay);
        result.put("workUnit", customer.workUnit);
        result.put("address", customer.address);
        result.put("phone", customer.mobile);
        result.put("logo", customer.customerLogo);
        return Answer.ok("", result.toJSONString(), 0);
    }

    /**
     * Saves the profile as sent (an empty logo keeps the avatar). integralNum is the reward the
     * first time the profile becomes complete, 0 otherwise.
     */
    private Answer updateInfo(Params p) {
        Customer customer = customer(p);
        String sex = p.get("sex").trim().toUpperCase(Locale.US);
        if (!sex.isEmpty() && !"Y".equals(sex) && !"X".equals(sex)) {
            throw new Failure("性别不正确");
        }
        String nickName = p.get("nickName").trim();
        String fullName = p.get("fullName").trim();
        String birthDay = p.get("birthDay").trim();
        String workUnit = p.get("workUnit").trim();
        String address = p.get("address").trim();
        String logo = p.get("logo").trim();
        checkLength(nickName, 20, "昵称不能超过20个字");
        checkLength(fullName, 20, "姓名不能超过20个字");
        checkLength(workUnit, 50, "工作单位不能超过50个字");
        checkLength(address, 100, "地址不能超过100个字");
        if (!birthDay.isEmpty()) {
            Date date = parseDay(birthDay);
            if (date == null) {
                throw new Failure("生日格式不正确");
            }
            if (date.after(new Date())) {
                throw new Failure("生日不能晚于今天");
            }
        }
        if (!logo.isEmpty() && !logo.startsWith("http://") && !logo.startsWith("https://")) {
            throw new Failure("头像地址不正确");
        }
        customer.sex = sex;
        customer.userNick = nickName;
        customer.customerName = fullName;
        customer.birthDay = birthDay;
        customer.workUnit = workUnit;
        customer.address = address;
        if (!logo.isEmpty()) {
            customer.customerLogo = logo;
        }
        int reward = 0;
        if (!customer.rewarded && customer.isProfileComplete()) {
            customer.rewarded = true;
            reward = PROFILE_REWARD;
        }
        JSONObject result = new JSONObject(true);
        result.put("integralNum", reward);
        return Answer.ok("保存成功", result.toJSONString(), 0);
    }

    /** Stores the picture (JPEG or PNG, base64) and answers its URL under "all". */
    private Answer uploadImage(Params p, String baseUrl) {
        Customer customer = customer(p);
        String fileName = p.required("fileName", "缺少文件名");
        if (!FILE_NAME.matcher(fileName).matches()) {
            throw new Failure("文件名不正确");
        }
        String encoded = p.required("image", "请选择图片");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new Failure("图片数据不正确");
        }
        if (bytes.length == 0) {
            throw new Failure("请选择图片");
        }
        if (bytes.length > MAX_IMAGE_BYTES) {
            throw new Failure("图片不能超过5M");
        }
        String contentType;
        String extension;
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            contentType = "image/jpeg";
            extension = ".jpg";
        } else if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N'
                && bytes[3] == 'G') {
            contentType = "image/png";
            extension = ".png";
        } else {
            throw new Failure("仅支持JPG、PNG图片");
        }
        String name = customer.customerId + "_" + (mNextImage++) + extension;
        mImages.put(name, new Image(contentType, bytes));
        JSONObject result = new JSONObject(true);
        result.put("all", baseUrl + "images/" + name);
        result.put("fileName", fileName);
        return Answer.ok("上传成功", result.toJSONString(), 0);
    }

    /** A page of the customer's invoice titles: the default first, then the newest. */
    private Answer invoiceList(Params p) {
        Customer customer = customer(p);
        int pageIndex = p.requiredInt("pageIndex", "缺少页码");
        int pageSize = p.requiredInt("pageSize", "缺少每页条数");
        if (pageIndex < 1 || pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new Failure("分页参数不正确");
        }
        List<Invoice> sorted = new ArrayList<>(customer.invoices);
        Collections.sort(sorted, new Comparator<Invoice>() {
            @Override
            public int compare(Invoice a, Invoice b) {
                if (a.isDefault != b.isDefault) {
                    return b.isDefault - a.isDefault;
                }
                return b.invoiceId - a.invoiceId;
            }
        });
        int from = Math.min((pageIndex - 1) * pageSize, sorted.size());
        int to = Math.min(from + pageSize, sorted.size());
        JSONArray page = new JSONArray();
        for (Invoice invoice : sorted.subList(from, to)) {
            page.add(invoice.toJson());
        }
        JSONObject result = new JSONObject(true);
        result.put("total", sorted.size());
        result.put("invoiceList", page);
        return Answer.ok("", result.toJSONString(), sorted.size());
    }

    private Answer invoiceGet(Params p) {
        Customer customer = customer(p);
        Invoice invoice = customer.invoice(p.requiredInt("invoiceId", "缺少发票编号"));
        return Answer.ok("", invoice.toJson().toJSONString(), 0);
    }

    /** Adds the invoice title when its invoiceId is 0, else edits that one. */
    private Answer invoiceSave(Params p) {
        Customer customer = customer(p);
        String text = p.required("invoiceInfo", "缺少发票信息");
        JSONObject sent;
        try {
            sent = JSON.parseObject(text);
        } catch (JSONException e) {
            sent = null;
        }
        if (sent == null) {
            throw new Failure("发票信息格式不正确");
        }
        int invoiceId = intField(sent, "invoiceId", 0);
        int lookUpType = intField(sent, "lookUpType", -1);
        if (lookUpType < 0 || lookUpType > 2) {
            throw new Failure("发票抬头类型不正确");
        }
        String name = trimmed(sent.getString("lookUpName"));
        if (name.isEmpty()) {
            throw new Failure(lookUpType == 0 ? "请输入个人姓名" : "请输入单位名称");
        }
        checkLength(name, 50, "抬头名称不能超过50个字");
        String phone = trimmed(sent.getString("invoicePhone"));
        if (phone.isEmpty()) {
            throw new Failure("请输入手机号码");
        }
        if (!INVOICE_PHONE.matcher(phone).matches()) {
            throw new Failure("请输入正确的手机号码");
        }
        String taxNumber = "";
        if (lookUpType != 0) {
            taxNumber = trimmed(sent.getString("taxNumber")).toUpperCase(Locale.US);
            if (taxNumber.isEmpty()) {
                throw new Failure("请输入纳税人识别号");
            }
            if (!TAX_NUMBER.matcher(taxNumber).matches()) {
                throw new Failure("纳税人识别号不正确");
            }
        }
        Invoice invoice;
        String message;
        if (invoiceId == 0) {
            invoice = new Invoice(mNextInvoiceId++);
            invoice.isDefault = customer.invoices.isEmpty() ? 1 : 0;
            customer.invoices.add(invoice);
            message = "添加成功";
        } else {
            invoice = customer.invoice(invoiceId);
            message = "保存成功";
        }
        invoice.lookUpType = lookUpType;
        invoice.lookUpName = name;
        invoice.invoicePhone = phone;
        invoice.taxNumber = taxNumber;
        return Answer.ok(message, invoice.toJson().toJSONString(), 0);
    }

    private Answer invoiceDelete(Params p) {
        Customer customer = customer(p);
        Invoice invoice = customer.invoice(p.requiredInt("invoiceId", "缺少发票编号"));
        customer.invoices.remove(invoice);
        JSONObject result = new JSONObject(true);
        result.put("total", customer.invoices.size());
        return Answer.ok("删除成功", result.toJSONString(), customer.invoices.size());
    }

    /** isDefault "1" makes the invoice the only default; "0" unsets it. */
    private Answer invoiceSetDefault(Params p) {
        Customer customer = customer(p);
        Invoice invoice = customer.invoice(p.requiredInt("invoiceId", "缺少发票编号"));
        String isDefault = p.required("isDefault", "缺少默认设置");
        if ("1".equals(isDefault)) {
            for (Invoice other : customer.invoices) {
                other.isDefault = 0;
            }
            invoice.isDefault = 1;
        } else if ("0".equals(isDefault)) {
            invoice.isDefault = 0;
        } else {
            throw new Failure("默认设置不正确");
        }
        JSONObject result = new JSONObject(true);
        result.put("total", customer.invoices.size());
        return Answer.ok("设置成功", result.toJSONString(), customer.invoices.size());
    }

    /** The stream; a logged-in customer enters the show's audience. */
    private Answer livePlayUrl(Params p) {
        LiveShow show = liveShow(p);
        Customer customer = mCustomersById.get(p.optInt("customerId"));
        if (customer != null && !"4".equals(show.liveStatus)) {
            show.audience.add(customer.customerId);
        }
        JSONObject result = new JSONObject(true);
        result.put("mediaUrl", show.mediaUrl);
        result.put("picUrl", show.livePicUrl);
        result.put("heartBeatIntervals", 30);
        return Answer.ok("", result.toJSONString(), 0);
    }

    private Answer liveInfo(Params p) {
        LiveShow show = liveShow(p);
        return Answer.ok("", show.toJson(clock(System.currentTimeMillis())).toJSONString(), 0);
    }

    private Answer liveGoodsList(Params p) {
        LiveShow show = liveShow(p);
        JSONArray goods = new JSONArray();
        for (Goods item : show.goods) {
            goods.add(item.toJson());
        }
        JSONObject result = new JSONObject(true);
        result.put("total", show.goods.size());
        result.put("goodsList", goods);
        result.put("recommendGoods", show.recommended == null ? null : show.recommended.toJson());
        return Answer.ok("", result.toJSONString(), show.goods.size());
    }

    private Answer liveCustomerInfo(Params p) {
        Customer customer = customer(p);
        JSONObject result = new JSONObject(true);
        result.put("guiderId", 0);
        result.put("isSVIP", false);
        result.put("currentVIPLevel", customer.rewarded ? 2 : 1);
        return Answer.ok("", result.toJSONString(), 0);
    }

    private Answer liveLeave(Params p) {
        LiveShow show = liveShow(p);
        Customer customer = customer(p);
        show.audience.remove(customer.customerId);
        JSONObject result = new JSONObject(true);
        result.put("num", show.num());
        return Answer.ok("", result.toJSONString(), 0);
    }

    // ================================================================ for tests and images

    synchronized String lastCode(String phone) {
        SmsCode domestic = mCodes.get(phoneKey("86", phone));
        if (domestic != null) {
            return domestic.code;
        }
        for (Map.Entry<String, SmsCode> entry : mCodes.entrySet()) {
            if (entry.getKey().endsWith("|" + phone)) {
                return entry.getValue().code;
            }
        }
        return null;
    }

    synchronized Image image(String name) {
        return mImages.get(name);
    }

    // ================================================================ helpers

    private Customer createCustomer(String areaCode, String mobile) {
        Customer customer = new Customer(mNextCustomerId++, mobile);
        mCustomersByPhone.put(phoneKey(areaCode, mobile), customer);
        mCustomersById.put(customer.customerId, customer);
        return customer;
    }

    private Customer customer(Params p) {
        Customer customer = mCustomersById.get(p.optInt("customerId"));
        if (customer == null) {
            throw new Failure(NOT_LOGGED_IN, "请先登录");
        }
        return customer;
    }

    private LiveShow liveShow(Params p) {
        LiveShow show = mLiveShows.get(p.required("liveId", "缺少直播编号"));
        if (show == null) {
            throw new Failure("直播不存在");
        }
        return show;
    }

    private static void checkBusiness(String businessId) {
        if (!BUSINESS_ID.equals(businessId)) {
            throw new Failure("商家不存在");
        }
    }

    /** "86" for a domestic number (sent as "" or "86"). */
    private static String areaCode(Params p) {
        String areaCode = p.get("areaCode").trim();
        if (areaCode.startsWith("+")) {
            areaCode = areaCode.substring(1);
        }
        if (areaCode.isEmpty()) {
            return "86";
        }
        if (!AREA_CODE.matcher(areaCode).matches()) {
            throw new Failure("国家或地区代码不正确");
        }
        return areaCode;
    }

    private static String mobile(Params p, String areaCode) {
        String mobile = p.required("mobile", "请输入手机号码").trim();
        Pattern rule = "86".equals(areaCode) ? DOMESTIC_MOBILE : INTERNATIONAL_MOBILE;
        if (!rule.matcher(mobile).matches()) {
            throw new Failure("手机号码不正确");
        }
        return mobile;
    }

    private static String phoneKey(String areaCode, String mobile) {
        return areaCode + "|" + mobile;
    }

    private static void checkLength(String text, int max, String message) {
        if (text.codePointCount(0, text.length()) > max) {
            throw new Failure(message);
        }
    }

    private static Date parseDay(String text) {
        if (!BIRTHDAY.matcher(text).matches()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String clock(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }

    private static int intField(JSONObject json, String key, int absent) {
        Object value = json.get(key);
        if (value == null || "".equals(value)) {
            return absent;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new Failure("发票信息格式不正确");
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    // ================================================================ the data

    private final class Customer {
        final int customerId;
        final String mobile;
        String userNick = "";
        String customerName = "";
        String customerLogo = "";
        int guiderId;
        String imToken = "";
        boolean hasPassword;
        String sex = "";
        String birthDay = "";
        String workUnit = "";
        String address = "";
        boolean rewarded;
        final List<Invoice> invoices = new ArrayList<>();

        Customer(int customerId, String mobile) {
            this.customerId = customerId;
            this.mobile = mobile;
        }

        /** The fields the profile screen fills in. */
        boolean isProfileComplete() {
            return !userNick.isEmpty() && !customerName.isEmpty() && !sex.isEmpty() && !birthDay.isEmpty()
                    && !workUnit.isEmpty();
        }

        Invoice invoice(int invoiceId) {
            for (Invoice invoice : invoices) {
                if (invoice.invoiceId == invoiceId) {
                    return invoice;
                }
            }
            throw new Failure("发票不存在");
        }
    }

    private static final class Invoice {
        final int invoiceId;
        int lookUpType;
        String lookUpName = "";
        String invoicePhone = "";
        String taxNumber = "";
        int isDefault;

        Invoice(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("invoiceId", invoiceId);
            json.put("lookUpType", lookUpType);
            json.put("lookUpName", lookUpName);
            json.put("invoicePhone", invoicePhone);
            json.put("taxNumber", taxNumber);
            json.put("isDefault", isDefault);
            return json;
        }
    }

    private static final class Goods {
        final String localItemId;
        final String range;
        final String title;
        final double price;
        final double memberPrice;

        Goods(String localItemId, String range, String title, double price, double memberPrice) {
            this.localItemId = localItemId;
            this.range = range;
            this.title = title;
            this.price = price;
            this.memberPrice = memberPrice;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("localItemId", localItemId);
            json.put("storeId", STORE_ID);
            json.put("range", range);
            json.put("picUrl", "https://m.mall.example/img/item/" + localItemId + ".jpg");
            json.put("title", title);
            json.put("price", price);
            json.put("memberPrice", memberPrice);
            json.put("priceText", money(price));
            json.put("memberPriceText", money(memberPrice));
            return json;
        }
    }

    private final class LiveShow {
        final String liveId;
        final String liveTitle;
        final String anchorNick;
        /** "1" on air, "4" ended. */
        final String liveStatus;
        final int baseNum;
        final String mediaUrl;
        final String livePicUrl;
        final long startedAt;
        final List<Goods> goods = new ArrayList<>();
        final Set<Integer> audience = new LinkedHashSet<>();
        Goods recommended;

        LiveShow(String liveId, String liveTitle, String anchorNick, String liveStatus, int baseNum) {
            this.liveId = liveId;
            this.liveTitle = liveTitle;
            this.anchorNick = anchorNick;
            this.liveStatus = liveStatus;
            this.baseNum = baseNum;
            this.mediaUrl = "rtmp://live.mall.example/zalletix/" + liveId;
            this.livePicUrl = "https://m.mall.example/img/live/" + liveId + ".jpg";
            this.startedAt = mStartedAt - 10 * 60 * 1000L;
        }

        int num() {
            return baseNum + audience.size();
        }

        JSONObject toJson(String serverTime) {
            JSONObject json = new JSONObject(true);
            json.put("liveId", liveId);
            json.put("livePicUrl", livePicUrl);
            json.put("anchorLogoUrl", "https://m.mall.example/img/anchor/" + liveId + ".jpg");
            json.put("liveTitle", liveTitle);
            json.put("anchorNick", anchorNick);
            json.put("num", num());
            json.put("liveHour", "4".equals(liveStatus) ? "01:30:00" : "");
            json.put("showHead", true);
            json.put("showFoot", false);
            json.put("liveStatus", liveStatus);
            json.put("realStartTime", clock(startedAt));
            json.put("serverTime", serverTime);
            json.put("shareContent", anchorNick + "正在直播【" + liveTitle + "】，快来看看吧");
            json.put("groupId", "live_room_" + liveId);
            json.put("guiderId", 1);
            return json;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** An uploaded picture. */
    static final class Image {
        final String contentType;
        final byte[] bytes;

        Image(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** What a call answers: Code, Message, Result (a JSON text) and Total. */
    static final class Answer {
        final int code;
        final String message;
        final String result;
        final int total;

        private Answer(int code, String message, String result, int total) {
            this.code = code;
            this.message = message;
            this.result = result;
            this.total = total;
        }

        static Answer ok(String message, String result, int total) {
            return new Answer(0, message, result, total);
        }

        static Answer fail(int code, String message) {
            return new Answer(code, message, "", 0);
        }
    }

    /** A failure answer, thrown from deep in a call. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(String message) {
            this(FAIL, message);
        }

        Failure(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** The call's form params; an absent one reads as "". */
    private static final class Params {
        private final Map<String, String> mValues;

        Params(Map<String, String> values) {
            mValues = values;
        }

        String get(String key) {
            String value = mValues.get(key);
            return value == null ? "" : value;
        }

        String required(String key, String message) {
            String value = get(key).trim();
            if (value.isEmpty()) {
                throw new Failure(message);
            }
            return value;
        }

        int requiredInt(String key, String message) {
            String value = required(key, message);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Failure(message.replace("缺少", "") + "不正确");
            }
        }

        /** 0 when absent or not a number. */
        int optInt(String key) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
