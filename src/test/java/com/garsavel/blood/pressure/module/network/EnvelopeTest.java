/*
 * Checks both directions of the network envelope. A request body sent through the app's shared
 * OkHttp client is captured by a local HttpServer, and its sign field must DES-decrypt back to the
 * request JSON. An answer whose data field is DES-encrypted and Base64-encoded must be turned by
 * AnkeConverterFactory into an APIResult holding the plain data.
 */
package com.garsavel.blood.pressure.module.network;

import static org.junit.Assert.assertEquals;

import cn.oblenix.common.core.util.DESUtil;

import com.garsavel.blood.pressure.module.network.converter.AnkeConverterFactory;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogout;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    @Test
    public void requestIsSignedAndAnswerDataIsDecrypted() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port. The handler keeps the raw body and
        // answers 200 with a length of -1, which means no body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The request is sent through the app's client, so the body the server receives is
            // whatever that client turns the request into. The response is closed unread.
            RetrofitFactory.getInstance().getOkHttpsClient(false)
                    .newCall(new Request.Builder().url(url).post(new ReqLogout("u-1").toRequestBody()).build())
                    .execute().close();
        } finally {
            // The server is stopped in finally so the port is released even if the call throws.
            server.stop(0);
        }
        // The sign must Base64-decode and then DES-decrypt, under the key given here, to exactly
        // ReqLogout's JSON.
        String sign = new JSONObject(received.get()).getString("sign");
        assertEquals(new ReqLogout("u-1").toJson(), DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(sign), "YOUR_KEY", "utf-8"));

        // The answer's data is built the reverse way: the JSON is encrypted, then Base64-encoded.
        String data = DESUtil.jdkBase64String(DESUtil.desEncrypt("{\"userid\":\"u-1\"}".getBytes(StandardCharsets.UTF_8), "DES_KEY_PLACEHOLDER", "utf-8"));
        ResponseBody answer = ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0,\"msg\":\"\",\"data\":\"" + data + "\"}");
        @SuppressWarnings("unchecked")
        APIResult<Map<String, String>> result = (APIResult<Map<String, String>>) AnkeConverterFactory.create()
                .responseBodyConverter(new TypeToken<APIResult<Map<String, String>>>() {}.getType(), null, null).convert(answer);
        assertEquals("u-1", result.getData().get("userid"));
    }
}
