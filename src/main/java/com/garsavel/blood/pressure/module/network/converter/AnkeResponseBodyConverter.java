/*
 * Retrofit converter that reads the whole response body as UTF-8 text and parses it as a JSON
 * envelope. When the envelope's code is 0 and its data field is non-empty, the converter rewrites
 * the text with the decoded data in place of the original before the Gson type adapter turns it
 * into T. If parsing fails, the text passes through unchanged.
 */
package com.garsavel.blood.pressure.module.network.converter;

import android.text.TextUtils;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.DESUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class AnkeResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  AnkeResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    // bytes() reads the entire body into memory at once, so the text is complete before any JSON
    // parsing starts.
    String responseText = new String(value.bytes(),"utf-8");
    try {
      JSONObject object = new JSONObject(responseText);
      int code = object.getInt("code");
      String msg = "";
      String data = "";
      // Only code 0 is rewritten; any other code leaves responseText exactly as received, so error
      // envelopes reach the adapter untouched.
      if(code ==0 ){
        data = object.getString("data");
        msg = object.getString("msg");
        if(!TextUtils.isEmpty(data)){
          // "data" arrives DES-encrypted and Base64-encoded; rebuild the envelope with the plain JSON
          responseText = "{\"code\":"+code+",\"data\":"+DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(data),"DES_KEY_PLACEHOLDER","utf-8")+",\"msg\":\""+msg+"\"}";
        }
      }
    } catch (JSONException e) {
      // A non-JSON body or a missing code, data or msg key lands here; responseText has not been
      // reassigned yet, so the adapter still gets the original text.
      AnkeLog.e("okhttp",e.getMessage());
      e.printStackTrace();
    }
    AnkeLog.e("okhttp",responseText);
    // The adapter parses whichever text survived: the rebuilt envelope on success, the raw body
    // otherwise.
    return adapter.fromJson(responseText);
  }
}
