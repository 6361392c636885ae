// Data and state of the stand-in for the app's SOAP web service (see SoapStandIn), used by the
// start command and the tests: seed data from seed.json plus what the app sends (customers, sign-in
// codes, addresses, orders, reviews, banquet bookings). Each method answers with the result text
// that the matching webcalls/ parser reads.
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Store {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final JSONObject seed;
    private final List<JSONObject> customers, addresses, orders, reviews, banquetOrders, notifications;
    final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Store(String seedText) throws JSONException {
        seed = new JSONObject(seedText);
        customers = list(seed.getJSONArray("customers"));
        addresses = list(seed.getJSONArray("addresses"));
        reviews = list(seed.getJSONArray("reviews"));
        notifications = list(seed.getJSONArray("notifications"));
        orders = new ArrayList<>();
        for (JSONObject o : list(seed.getJSONArray("orders"))) {
            JSONObject order = placeOrder(o.getString("OrderId"), o.getString("CustomerId"), address(o.getString("AddressId")),
                    o.getJSONArray("lines"), o.getString("OrderRemark"), o.getString("OrderDate"));
            order.put("isStatus", o.getString("isStatus")).put("ModifiedDate", o.getString("ModifiedDate"))
                    .put("Reviewed", o.getBoolean("Reviewed"));
            applyOffer(order);
        }
        banquetOrders = new ArrayList<>();
        for (JSONObject b : list(seed.getJSONArray("banquetOrders"))) {
            JSONArray dishes = new JSONArray();
            JSONArray ids = b.getJSONArray("dishes");
            for (int i = 0; i < ids.length(); i++) dishes.put(new JSONObject().put("MenuID", ids.getString(i)));
            bookBanquet(b.getString("OrderID"), b.getString("CustomerId"), find(packagesOf(b.getString("HotelId")), "PackageID", b.getString("PackageID")),
                    Integer.parseInt(b.getString("PacksQuantity")), b.getString("ExpectedDate"), b.getString("Extra"), dishes, b.getString("CreatedDate"))
                    .put("isStatus", b.getString("isStatus"));
        }
    }

    /** Answers one SOAP method; null when there is no such method. */
    synchronized String call(String method, Map<String, String> p) throws JSONException {
        switch (method) {
            case "RegisterUser": return register(p.get("Name"), p.get("Email"), p.get("Mobile"));
            case "Login": return login(p.get("Mobile"));
            case "VerifyMobile": return verify(p.get("Mobile"), p.get("VerificationCode"));
            case "GetSliderImages": return seed.getJSONArray("slider").toString();
            case "GetHotelTypes": return seed.getJSONArray("hotelTypes").toString();
            case "GetCityList": return cities();
            case "GetCityArea": return areas(p.get("CityName"));
            case "CompletedOrdersForReview": return ordersForReview(p.get("Mobile"));
            case "SubmitReview": return submitReview(p.get("OrderId"), p.get("HotelRating"), p.get("DeliveryRating"), p.get("Remark"));
            case "GetAllOrHotelbyId": return hotels(p.get("HotelTypeId"), p.get("AreaId"), false);
            case "ExploreByArea": return hotels(p.get("HotelTypeId"), p.get("AreaId"), true);
            case "GetCategoryListFoodies": return array(select(seed.getJSONArray("categories"), "HotelId", p.get("HotelId")));
            case "GetSubCategoryItemList": return array(select(seed.getJSONArray("items"), "CategoryId", p.get("SubCategoryId")));
            case "Search": return search(p.get("SearchString"), p.get("HotelId"));
            case "CalculateDeliveryChargesNew": return deliveryCharges(p.get("CartTotal"));
            case "GetAddressListByCustomerId": return array(select(addresses, "CustomerId", p.get("customerId")));
            case "AddAddress": return addAddress(p);
            case "AddOrder": return addOrder(p.get("orderdetailstring"), p.get("AddressId"), p.get("CustomerId"), p.get("OrderRemark"));
            case "AppendDiscount": return appendDiscount(p.get("OrderId"));
            case "MyOrders": return myOrders(p.get("Mobile"));
            case "GetOrderItemByOrderId": return orderLines(p.get("orderId"));
            case "GetBanquetPackageByHotelID": return packages(p.get("HotelId"));
            case "GetPackageSubMenu": return subMenus(p.get("PackageID"));
            case "AddBanquetOrder": return addBanquetOrder(p);
            case "GetBOrderByCustomerID": return banquetOrders(p.get("CustomerId"));
            case "GetBOrderItemsByOrderID": return banquetDishes(p.get("OrderID"));
            case "GetPushNotificationByNumber": return notifications(p.get("mobile"));
            default: return null;
        }
    }

    // ---- sign-in ----

    private String register(String name, String email, String mobile) throws JSONException {
        if (name.isEmpty() || mobile.isEmpty()) return "-1";
        JSONObject c = find(customers, "Mobile", mobile);
        if (c == null) {
            c = new JSONObject().put("CustomerId", nextId(customers, "CustomerId")).put("Name", name).put("Email", email).put("Mobile", mobile);
            customers.add(c);
        }
        sendCode(mobile);
        return c.toString();
    }

    private String login(String mobile) throws JSONException {
        JSONObject c = find(customers, "Mobile", mobile);
        if (c == null) return "0";
        sendCode(mobile);
        return c.toString();
    }

    private String verify(String mobile, String code) throws JSONException {
        JSONObject c = find(customers, "Mobile", mobile);
        return c != null && !code.isEmpty() && code.equals(codes.get(mobile)) ? c.toString() : "0";
    }

    private void sendCode(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your code is " + code);
    }

    // ---- places and restaurants ----

    private String cities() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("cities")))
            out.put(new JSONObject().put("CityId", c.getString("CityId")).put("CItyName", c.getString("CItyName")));
        return out.toString();
    }

    private String areas(String cityName) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("cities")))
            if (c.getString("CItyName").equalsIgnoreCase(cityName))
                for (JSONObject a : list(c.getJSONArray("areas")))
                    out.put(copy(a).put("CityId", c.getString("CityId")).put("CityName", c.getString("CItyName")));
        return out.toString();
    }

    /** Hotels of a type ("" or "0": any type; explore leaves banquet halls out) in an area ("": any). */
    private String hotels(String typeId, String areaId, boolean explore) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject h : list(seed.getJSONArray("hotels"))) {
            String type = h.getString("HotelTypeId");
            boolean typeFits = typeId.isEmpty() || typeId.equals("0") ? !(explore && type.equals("5001")) : type.equals(typeId);
            boolean inArea = areaId.isEmpty();
            JSONArray areas = h.getJSONArray("Areas");
            for (int i = 0; i < areas.length(); i++) inArea |= areas.getString(i).equals(areaId);
            if (!typeFits || !inArea) continue;
            JSONObject o = copy(h);
            o.remove("Areas");
            out.put(o);
        }
        return out.toString();
    }

    private String search(String text, String hotelId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        if (text.isEmpty()) return "[]";
        for (JSONObject item : list(seed.getJSONArray("items")))
            if (hotelId.equals(hotelOfItem(item)) && item.getString("ItemName").toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
                found.add(item);
        return array(found);
    }

    // ---- delivery, addresses, orders ----

    private double deliveryCharge(double subTotal) throws JSONException {
        JSONObject rule = seed.getJSONObject("delivery");
        return subTotal >= rule.getDouble("FreeFrom") ? 0 : rule.getDouble("Charge");
    }

    private String deliveryCharges(String cartTotal) throws JSONException {
        try {
            return new JSONObject().put("DeliveryCharges", money(deliveryCharge(Double.parseDouble(cartTotal)))).toString();
        } catch (NumberFormatException e) {
            return "-1";
        }
    }

    private String addAddress(Map<String, String> p) throws JSONException {
        String customerId = p.get("customerId");
        if (find(customers, "CustomerId", customerId) == null || p.get("address1").isEmpty()) return "-1";
        String id = nextId(addresses, "AddressId");
        addresses.add(new JSONObject().put("AddressId", id).put("CustomerId", customerId).put("Name", p.get("name"))
                .put("AddressType", p.get("addresstype")).put("Address1", p.get("address1")).put("Address2", p.get("address2"))
                .put("City", p.get("city")).put("State", p.get("state")).put("ZIP", p.get("zip")).put("Mobile", p.get("mobile")));
        return id;
    }

    /** orderdetailstring: the flat JSON array [itemId, quantity, spicyLevel, ...] (a plain comma list is taken too). */
    private String addOrder(String detail, String addressId, String customerId, String remark) throws JSONException {
        JSONObject address = address(addressId);
        if (find(customers, "CustomerId", customerId) == null || address == null || !address.getString("CustomerId").equals(customerId)) return "-1";
        JSONArray flat = detail.startsWith("[") ? new JSONArray(detail) : new JSONArray(List.of(detail.split("\\s*,\\s*")));
        JSONArray lines = new JSONArray();
        for (int i = 0; i + 1 < flat.length(); i += 3) {
            int qty;
            try { qty = (int) Double.parseDouble(flat.getString(i + 1)); } catch (NumberFormatException e) { return "-1"; }
            if (qty <= 0 || find(list(seed.getJSONArray("items")), "ItemId", flat.getString(i)) == null) return "-1";
            lines.put(new JSONArray().put(flat.getString(i)).put(qty).put(flat.isNull(i + 2) ? "0" : flat.getString(i + 2)));
        }
        if (lines.length() == 0) return "-1";
        JSONObject order = placeOrder(nextId(orders, "OrderId"), customerId, address, lines, remark, LocalDateTime.now().format(ISO));
        JSONObject customer = find(customers, "CustomerId", customerId);
        notifications.add(new JSONObject().put("Mobile", customer.getString("Mobile")).put("Title", "Order placed")
                .put("Message", "Your order " + order.getString("OrderNumber") + " of Rs. " + order.getString("TotalAmount") + " from "
                        + hotel(order.getString("HotelId")).getString("HotelName") + " is waiting for confirmation.")
                .put("Date", order.getString("OrderDate")));
        return order.getString("OrderId");
    }

    /** Prices the lines [itemId, quantity, spicyLevel] from the dish rates and stores the order (status 1). */
    private JSONObject placeOrder(String id, String customerId, JSONObject address, JSONArray lines, String remark, String date) throws JSONException {
        JSONArray priced = new JSONArray();
        double subTotal = 0;
        String hotelId = null;
        for (int i = 0; i < lines.length(); i++) {
            JSONArray l = lines.getJSONArray(i);
            JSONObject item = find(list(seed.getJSONArray("items")), "ItemId", l.getString(0));
            double rate = item.getDouble("Rate"), discountRate = item.getDouble("DiscountRate");
            double price = discountRate < rate ? discountRate : rate;
            int qty = l.getInt(1);
            subTotal += price * qty;
            if (hotelId == null) hotelId = hotelOfItem(item);
            priced.put(new JSONObject().put("OrderId", id).put("ItemId", item.getString("ItemId")).put("Quantity", String.valueOf(qty))
                    .put("Price", money(price)).put("TotalRate", money(price * qty)).put("SpicyLevel", l.getString(2))
                    .put("ItemName", item.getString("ItemName")).put("ImagePath", item.getString("ImagePath"))
                    .put("CreatedDate", date).put("ModifiedDate", date).put("ModifiedBy", "0"));
        }
        double delivery = deliveryCharge(subTotal);
        JSONObject order = new JSONObject().put("OrderId", id).put("OrderNumber", "FD" + id).put("HotelId", hotelId)
                .put("CustomerId", customerId).put("AddressId", address.getString("AddressId")).put("OrderRemark", remark)
                .put("SubTotal", subTotal).put("Delivery", delivery).put("Discount", 0.0)
                .put("TotalAmount", money(subTotal + delivery)).put("isStatus", "1").put("OrderDate", date).put("ModifiedDate", date)
                .put("Reviewed", false).put("Address", copy(address)).put("lines", priced);
        orders.add(order);
        return order;
    }

    /** Applies the best offer whose minimum the order's sub-total reaches; the discount comes off the total. */
    private String applyOffer(JSONObject order) throws JSONException {
        double subTotal = order.getDouble("SubTotal"), best = 0;
        String code = null;
        for (JSONObject offer : list(seed.getJSONArray("offers"))) {
            if (subTotal < offer.getDouble("MinOrder")) continue;
            double d = Math.min(Math.round(subTotal * offer.getDouble("Percent")) / 100.0, offer.getDouble("MaxDiscount"));
            if (d > best) { best = d; code = offer.getString("Code"); }
        }
        if (code == null) return null;
        order.put("Discount", best).put("TotalAmount", money(subTotal + order.getDouble("Delivery") - best));
        return code + " applied: Rs. " + money(best) + " off order " + order.getString("OrderNumber") + ", total Rs. " + order.getString("TotalAmount");
    }

    private String appendDiscount(String orderId) throws JSONException {
        JSONObject order = find(orders, "OrderId", orderId);
        if (order == null) return "-1";
        if (order.getDouble("Discount") > 0) return "Discount already applied to order " + order.getString("OrderNumber");
        String applied = applyOffer(order);
        return applied != null ? applied : "No offer applies to order " + order.getString("OrderNumber");
    }

    private String myOrders(String mobile) throws JSONException {
        JSONObject c = find(customers, "Mobile", mobile);
        JSONArray out = new JSONArray();
        for (int i = orders.size() - 1; c != null && i >= 0; i--) {
            JSONObject o = orders.get(i), a = o.getJSONObject("Address");
            if (!o.getString("CustomerId").equals(c.getString("CustomerId"))) continue;
            out.put(new JSONObject().put("OrderId", o.getString("OrderId")).put("OrderNumber", o.getString("OrderNumber"))
                    .put("HotelId", o.getString("HotelId")).put("providerHotelId", o.getString("HotelId"))
                    .put("HotelName", hotel(o.getString("HotelId")).getString("HotelName")).put("CustomerId", o.getString("CustomerId"))
                    .put("SubTotal", money(o.getDouble("SubTotal"))).put("DeliveryCharge", money(o.getDouble("Delivery")))
                    .put("DiscountAmount", money(o.getDouble("Discount"))).put("OtherCharge", "0").put("TotalAmount", o.getString("TotalAmount"))
                    .put("isStatus", o.getString("isStatus")).put("OrderDate", o.getString("OrderDate")).put("CreatedDate", o.getString("OrderDate"))
                    .put("ModifiedDate", o.getString("ModifiedDate")).put("ModifiedBy", "0").put("OrderRemark", o.getString("OrderRemark"))
                    .put("AddressId", a.getString("AddressId")).put("AddressType", a.getString("AddressType")).put("Name", a.getString("Name"))
                    .put("Address1", a.getString("Address1")).put("Address2", a.getString("Address2")).put("City", a.getString("City"))
                    .put("State", a.getString("State")).put("ZIP", a.getString("ZIP")));
        }
        return out.toString();
    }

    private String orderLines(String orderId) throws JSONException {
        JSONObject o = find(orders, "OrderId", orderId);
        return o == null ? "[]" : o.getJSONArray("lines").toString();
    }

    // ---- reviews ----

    /** Parameter "Mobile": the screens send the mobile number; a customer id is taken too. */
    private String ordersForReview(String mobile) throws JSONException {
        JSONObject c = find(customers, "Mobile", mobile);
        if (c == null) c = find(customers, "CustomerId", mobile);
        JSONArray data = new JSONArray();
        for (int i = orders.size() - 1; c != null && i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (o.getString("CustomerId").equals(c.getString("CustomerId")) && o.getString("isStatus").equals("4") && !o.getBoolean("Reviewed"))
                data.put(new JSONObject().put("OrderId", o.getString("OrderId")).put("OrderNumber", o.getString("OrderNumber"))
                        .put("HotelId", o.getString("HotelId")).put("HotelName", hotel(o.getString("HotelId")).getString("HotelName"))
                        .put("TotalAmount", o.getString("TotalAmount")).put("OrderDate", o.getString("OrderDate"))
                        .put("ModifiedDate", o.getString("ModifiedDate")));
        }
        return new JSONObject().put("StatusCode", data.length() > 0 ? 200 : 201).put("Data", data.toString()).toString();
    }

    private String submitReview(String orderId, String hotelRating, String deliveryRating, String remark) throws JSONException {
        JSONObject o = find(orders, "OrderId", orderId);
        if (o == null || !o.getString("isStatus").equals("4") || o.getBoolean("Reviewed")) return "-1";
        reviews.add(new JSONObject().put("OrderId", orderId).put("HotelRating", hotelRating).put("DeliveryRating", deliveryRating)
                .put("Remark", remark).put("CreatedDate", LocalDateTime.now().format(ISO)));
        o.put("Reviewed", true);
        return "1";
    }

    // ---- banquets ----

    private List<JSONObject> packagesOf(String hotelId) throws JSONException {
        return select(seed.getJSONArray("packages"), "HotelId", hotelId);
    }

    private String packages(String hotelId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : packagesOf(hotelId)) {
            JSONObject o = copy(p);
            o.remove("subMenus");
            out.put(o);
        }
        return out.toString();
    }

    private String subMenus(String packageId) throws JSONException {
        JSONObject p = find(list(seed.getJSONArray("packages")), "PackageID", packageId);
        JSONArray out = new JSONArray();
        for (JSONObject m : p == null ? List.<JSONObject>of() : list(p.getJSONArray("subMenus"))) {
            JSONArray data = new JSONArray();
            for (JSONObject d : list(m.getJSONArray("dishes")))
                data.put(new JSONObject().put("MasterMenuID", d.getString("MasterMenuID")).put("HotelId", p.getString("HotelId"))
                        .put("ParentID", m.getString("MenuId")).put("ParentName", m.getString("MenuName")).put("MenuName", d.getString("MenuName"))
                        .put("Mimage", d.getString("Mimage")).put("isDeleted", "False").put("isChecked", "False"));
            out.put(new JSONObject().put("MenuId", m.getString("MenuId")).put("HotelId", p.getString("HotelId")).put("PackageID", packageId)
                    .put("MenuName", m.getString("MenuName")).put("AllowedQuentities", m.getString("AllowedQuentities")).put("data", data));
        }
        return out.toString();
    }

    /** orderMenustring: a JSON array of {"MenuID","MenuName","menuType"} (a plain comma list of dish ids is taken too). */
    private String addBanquetOrder(Map<String, String> p) throws JSONException {
        JSONObject pack = find(packagesOf(p.get("HotelId")), "PackageID", p.get("PackageID"));
        int guests;
        try { guests = Integer.parseInt(p.get("PackageQuentity")); } catch (NumberFormatException e) { return "-1"; }
        JSONObject customer = find(customers, "CustomerId", p.get("CustomerId"));
        if (pack == null || customer == null || guests < 1 || p.get("ExpectedDate").isEmpty()) return "-1";
        String menu = p.get("orderMenustring");
        JSONArray dishes = new JSONArray();
        if (menu.startsWith("[")) {
            JSONArray a = new JSONArray(menu);
            for (int i = 0; i < a.length(); i++)
                dishes.put(a.get(i) instanceof JSONObject ? a.getJSONObject(i) : new JSONObject().put("MenuID", a.getString(i)));
        } else {
            for (String id : menu.split("\\s*,\\s*")) if (!id.isEmpty()) dishes.put(new JSONObject().put("MenuID", id));
        }
        JSONObject b = bookBanquet(nextId(banquetOrders, "OrderID"), customer.getString("CustomerId"), pack, guests, isoDate(p.get("ExpectedDate")),
                p.get("Extra"), dishes, LocalDateTime.now().format(ISO));
        if (!p.get("TotalAmount").isEmpty() && !p.get("TotalAmount").equals(b.getString("TotalAmount")))
            System.out.println("AddBanquetOrder: the app sent TotalAmount " + p.get("TotalAmount") + ", stored " + b.getString("TotalAmount"));
        notifications.add(new JSONObject().put("Mobile", customer.getString("Mobile")).put("Title", "Banquet booking received")
                .put("Message", hotel(pack.getString("HotelId")).getString("HotelName") + " received your booking " + b.getString("OrderNumber")
                        + " for " + guests + " guests, Rs. " + b.getString("TotalAmount") + ".")
                .put("Date", b.getString("CreatedDate")));
        return b.getString("OrderID");
    }

    /** Stores a booking: total = package rate x guests; each dish named and put in its sub-menu from the package. */
    private JSONObject bookBanquet(String id, String customerId, JSONObject pack, int guests, String date, String extra, JSONArray chosen, String created) throws JSONException {
        JSONArray dishes = new JSONArray();
        for (JSONObject c : list(chosen)) {
            String dishId = c.optString("MenuID", c.optString("MenuId", c.optString("menuId")));
            JSONObject dish = null;
            for (JSONObject m : list(pack.getJSONArray("subMenus")))
                for (JSONObject d : list(m.getJSONArray("dishes")))
                    if (d.getString("MasterMenuID").equals(dishId))
                        dish = new JSONObject().put("MenuID", dishId).put("MenuName", d.getString("MenuName"))
                                .put("menuType", m.getString("MenuName")).put("MenuTypeId", m.getString("MenuId"));
            if (dish == null && !c.optString("MenuName").isEmpty())
                dish = new JSONObject().put("MenuID", dishId).put("MenuName", c.getString("MenuName"))
                        .put("menuType", c.optString("menuType")).put("MenuTypeId", c.optString("menuType"));
            if (dish != null) dishes.put(dish);
        }
        JSONObject b = new JSONObject().put("OrderID", id).put("OrderNumber", "BQ" + id).put("CustomerId", customerId)
                .put("HotelId", pack.getString("HotelId")).put("PackageID", pack.getString("PackageID")).put("PacksQuantity", guests)
                .put("TotalAmount", String.valueOf(Math.round(pack.getDouble("PackagePrice") * guests))).put("isStatus", "1")
                .put("ExpectedDate", date).put("CreatedDate", created).put("Extra", extra).put("dishes", dishes);
        banquetOrders.add(b);
        return b;
    }

    /** The webcall reads OrderID, HotelId, CustomerId, isStatus, PacksQuantity and PackageID with getInt, TotalAmount as sent. */
    private String banquetOrders(String customerId) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = banquetOrders.size() - 1; i >= 0; i--) {
            JSONObject b = banquetOrders.get(i);
            if (!b.getString("CustomerId").equals(customerId)) continue;
            JSONObject pack = find(list(seed.getJSONArray("packages")), "PackageID", b.getString("PackageID"));
            out.put(new JSONObject().put("OrderID", b.getInt("OrderID")).put("OrderNumber", b.getString("OrderNumber"))
                    .put("HotelId", b.getInt("HotelId")).put("HotelName", hotel(b.getString("HotelId")).getString("HotelName"))
                    .put("CustomerId", b.getInt("CustomerId")).put("PackageID", b.getInt("PackageID")).put("PackageName", pack.getString("Packagename"))
                    .put("PackagePrice", pack.getString("PackagePrice")).put("PacksQuantity", b.getInt("PacksQuantity"))
                    .put("TotalAmount", b.getInt("TotalAmount")).put("isStatus", b.getInt("isStatus"))
                    .put("ExpectedDateJSON", b.getString("ExpectedDate")).put("CreatedDate", b.getString("CreatedDate")).put("Extra", b.getString("Extra")));
        }
        return out.toString();
    }

    private String banquetDishes(String orderId) throws JSONException {
        JSONObject b = find(banquetOrders, "OrderID", orderId);
        return b == null ? "[]" : b.getJSONArray("dishes").toString();
    }

    private String notifications(String mobile) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : notifications)
            if (n.getString("Mobile").isEmpty() || n.getString("Mobile").equals(mobile)) mine.add(n);
        mine.sort((a, b) -> b.optString("Date").compareTo(a.optString("Date")));
        return array(mine);
    }

    // ---- helpers ----

    private JSONObject hotel(String id) throws JSONException {
        return find(list(seed.getJSONArray("hotels")), "HotelId", id);
    }

    private JSONObject address(String id) throws JSONException {
        return find(addresses, "AddressId", id);
    }

    private String hotelOfItem(JSONObject item) throws JSONException {
        JSONObject category = find(list(seed.getJSONArray("categories")), "CategoryId", item.getString("CategoryId"));
        return category == null ? null : category.getString("HotelId");
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static List<JSONObject> select(JSONArray a, String key, String value) throws JSONException {
        return select(list(a), key, value);
    }

    private static List<JSONObject> select(List<JSONObject> a, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : a) if (o.optString(key).equals(value)) out.add(o);
        return out;
    }

    private static JSONObject find(List<JSONObject> a, String key, String value) {
        List<JSONObject> found = select(a, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String array(List<JSONObject> a) {
        return new JSONArray(a).toString();
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    private static String nextId(List<JSONObject> a, String key) {
        long max = 0;
        for (JSONObject o : a) max = Math.max(max, Long.parseLong(o.optString(key, "0")));
        return String.valueOf(max + 1);
    }

    /** 40 -> "40", 0 -> "0", 12.5 -> "12.50" */
    static String money(double d) {
        d = Math.round(d * 100) / 100.0;
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    /** The event date as yyyy-MM-ddTHH:mm:ss from the usual ways of writing it; kept as sent when none fits. */
    static String isoDate(String s) {
        for (String f : new String[] {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"})
            try { return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(f)).format(ISO); } catch (Exception e) { }
        for (String f : new String[] {"yyyy-MM-dd", "d/M/yyyy", "d-M-yyyy", "d MMM yyyy", "d-MMM-yyyy", "yyyy/M/d"})
            try { return LocalDate.parse(s, DateTimeFormatter.ofPattern(f, Locale.ENGLISH)).atStartOfDay().format(ISO); } catch (Exception e) { }
        return s;
    }
}
