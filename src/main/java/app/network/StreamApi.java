/*
 * Retrofit interface for four form-encoded POST endpoints. Each sends one send_data field and
 * returns the raw ResponseBody for the caller to parse, with paths resolved against the Retrofit
 * base URL.
 */
package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StreamApi {

    /**
     * Paths are sent exactly as written, including their mixed capitalisation and trailing slash.
     */
    @FormUrlEncoded
    @POST("Getstream/")
    Call<ResponseBody> fetchStream(@Field("send_data") String sendData);

    @FormUrlEncoded
    @POST("GetDetail/")
    Call<ResponseBody> fetchDetail(@Field("send_data") String sendData);

    @FormUrlEncoded
    @POST("getCatData/")
    Call<ResponseBody> fetchCategory(@Field("send_data") String sendData);

    @FormUrlEncoded
    @POST("getSearch/")
    Call<ResponseBody> fetchSearch(@Field("send_data") String sendData);

}
