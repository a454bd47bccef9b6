package app.network;

import okhttp3.ResponseBody;

import p.b.b_2;
import p.b.d_2;
import p.b.l_2;

public interface StreamApi {

    @d_2
    @l_2("Getstream/")
    p.d_2<ResponseBody> fetchStream(@b_2("send_data") String sendData);

    @d_2
    @l_2("GetDetail/")
    p.d_2<ResponseBody> fetchDetail(@b_2("send_data") String sendData);

    @d_2
    @l_2("getCatData/")
    p.d_2<ResponseBody> fetchCategory(@b_2("send_data") String sendData);

    @d_2
    @l_2("getSearch/")
    p.d_2<ResponseBody> fetchSearch(@b_2("send_data") String sendData);

}
