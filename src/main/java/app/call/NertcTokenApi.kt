/*
 * Declares Retrofit suspend POST calls that fetch an IM token and a channel token, each sending
 * the user token in the utoken header and a string map as body.
 */
package app.call

import com.ralbetro.lib.nertc.bean.ChannelTokenInfo
import com.ralbetro.lib.nertc.bean.ImTokenInfo
import com.ralbetro.lib.nertc.bean.ResultBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface NertcTokenApi {

    @POST("/maximobiz/proxy/v2/eamOperation/eam/v1/yunxin/v2/find/IM/Token")
    suspend fun getImToken(
        @Header("utoken") utoken: String?,
        @Body params: Map<String, String>
    ): ResultBean<ImTokenInfo>

    /**
     * The presenter calls this with a single operator entry that holds the room name.
     */
    @POST("/maximobiz/open/data_project/channel/token")
    suspend fun getChannelToken(
        @Header("utoken") utoken: String?,
        @Body params: Map<String, String>
    ): ResultBean<ChannelTokenInfo>
}
