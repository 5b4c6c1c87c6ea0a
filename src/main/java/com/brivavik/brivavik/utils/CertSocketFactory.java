package com.brivavik.brivavik.utils;

/** Named by HttpHelper's imports; HTTPS uses the platform's default certificate checks. */
public class CertSocketFactory {
}
