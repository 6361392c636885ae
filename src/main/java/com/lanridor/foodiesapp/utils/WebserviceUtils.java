/*
 * Central table of SOAP endpoint addresses and operation names. A caller builds a request's SOAP
 * action by putting the service namespace in front of an operation name, then posts it to one of
 * the endpoint addresses, as AddressServices does with serviceUrl. Every field is a mutable public
 * static, so any assignment changes the value for all later calls in the process.
 */
package com.lanridor.foodiesapp.utils;

public class WebserviceUtils {

   /**
    * AddressServices sends every request to this endpoint; serviceUrl_new holds the same address,
    * but assigning one does not change the other.
    */
   public static String serviceUrl = "https://api.example/WebService/WSAndroid.asmx";
    public static String serviceUrl_new = "https://api.example/WebService/WSAndroid.asmx";
    /**
     * A second endpoint, separate from the two above.
     */
    public static String otherServiceUrl = "https://api.example/WebService/WSItem.asmx";

    //web service names
    public static String Login = "Login";
    public static String GetChildCategories = "GetChildCategories";
    public static String GetCategoryListFoodies = "GetCategoryListFoodies";
    public static String GetItemList = "GetItemList";
    public static String GetOrderItemByOrderId = "GetOrderItemByOrderId";
    public static String CalculateDeliveryCharges = "CalculateDeliveryCharges";
    public static String AddOrder = "AddOrder";
    public static String ExploreByArea = "ExploreByArea";
    public static String GetHotelList = "GetHotelList";
    public static String GetItemListByHotelId = "GetItemListByHotelId";
    public static String AddAddress = "AddAddress";
    public static String GetAddressListByCustomerId = "GetAddressListByCustomerId";
    /**
     * The field name differs from the operation sent: AddressServices.getAllArea uses it to call
     * GetCityArea.
     */
    public static String GetAreaByCity = "GetCityArea";
    /**
     * Sent as GetCityList; AddressServices.getAllCity uses it.
     */
    public static String GetAllCity = "GetCityList";
    public static String RegisterUser = "RegisterUser";
    public static String Reservation = "Reservation";
    public static String GetParentCategories = "GetParentCategories";
    public static String SubmitReview = "SubmitReview";
    public static String GetSubCategoryItemList = "GetSubCategoryItemList";
    public static String GetParentSubCategories = "GetParentSubCategories";
    public static String GetNews = "GetNews";
    /**
     * The operation text is plural, GetEvents.
     */
    public static String GetEvent = "GetEvents";
    public static String MyFavourites = "MyFavourites";
    /**
     * Sent as UpdateOrderStatusbyId; the field name does not match the operation text.
     */
    public static String CancelOrder = "UpdateOrderStatusbyId";
    /**
     * Sent as CompletedOrdersForReview.
     */
    public static String GetReviewDailog = "CompletedOrdersForReview";
    public static String Search = "Search";
    public static String AddRemoveFavourite = "AddRemoveFavourite";
    public static String MyOrders  = "MyOrders";
    public static String GetAppList  = "GetAppList";
    public static String GetPushNotificationByNumber  = "GetPushNotificationByNumber";
    public static String DeleteAddress  = "DeleteAddress";
    public static String CheckOfferDiscount  = "CheckOfferDiscount";
    public static String VerifyMobile  = "VerifyMobile";

    /**
     * Operations from here to CalculateDeliveryChargesNew name stores, slider and offer images,
     * products, hotel types, terms and the gallery.
     */
    public static String GetStoreTypes  = "GetStoreTypes";
    public static String GetStoresByCityName  = "GetStoresByCityName";
    public static String GetSliderImages  = "GetSliderImages";
    public static String GetActiveOfferImages  = "GetActiveOfferImages";
    public static String GetProductShortListByStoreCategory  = "GetProductShortListByStoreCategory";
    public static String GetStoreByStoreTypes  = "GetStoreByStoreTypes";
    public static String GetHotelTypes  = "GetHotelTypes";
    public static String GetProdctDetailsById  = "GetProdctDetailsById";
    /**
     * Sent as GetTermsAndCondition.
     */
    public static String GetTermsCondition  = "GetTermsAndCondition";
    public static String GetGallery = "GetGallery";
    public static String GetAllStore = "GetAllStore";
    /**
     * A separate operation from CalculateDeliveryCharges; both names are kept.
     */
    public static String CalculateDeliveryChargesNew = "CalculateDeliveryChargesNew";

    /**
     * Operations from here down name banquet orders, packages, hotel lookups, discounts, searches
     * and reservations.
     */
    public static String AddBanquetOrder = "AddBanquetOrder";
    public static String GetBanquetPackageByHotelID = "GetBanquetPackageByHotelID";
    public static String AndroidGetPackageByHotelID = "AndroidGetPackageByHotelID";
    public static String GetPackageSubMenu= "GetPackageSubMenu";
    public static String AndroidGetPackageDecriptionByPackageID= "AndroidGetPackageDecriptionByPackageID";
    public static String GetBOrderByCustomerID= "GetBOrderByCustomerID";
    public static String GetBOrderItemsByOrderID= "GetBOrderItemsByOrderID";
    public static String GetAllOrHotelbyId= "GetAllOrHotelbyId";
    public static String AppendDiscount= "AppendDiscount";
    public static String SearchStoresByStoreOrProduct= "SearchStoresByStoreOrProduct";
    public static String ReservationDetailsByMobileNo= "ReservationDetailsByMobileNo";
    public static String GetDistinctStoreCities= "GetDistinctStoreCities";
}
