package com.facebook.ads.internal.http;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, sent as a query string or as a form body.
 */
public class p {
  /**
   * Parameters keep the order they were added; a repeated name takes the later value in the
   * earlier place.
   */
  private final Map<String, String> values = new LinkedHashMap<>();

  public p a(Map<String, String> params) {
    values.putAll(params);
    return this;
  }

  /** The parameters encoded as name=value pairs joined by '&', e.g. "a=1&b=x%20y". */
  public String b() {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> param : values.entrySet()) {
      if (sb.length() > 0) {
        sb.append('&');
      }
      // Uri.encode escapes all but letters, digits and _-!.~'()*, so '&' and '=' inside a name or
      // value stay within one pair.
      sb.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
    }
    return sb.toString();
  }
}
