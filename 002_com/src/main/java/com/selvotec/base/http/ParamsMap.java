package com.selvotec.base.http;

import java.util.HashMap;

/**
 * The form parameters of a BaseRequest.
 */
public class ParamsMap extends HashMap<String, String> {
}
