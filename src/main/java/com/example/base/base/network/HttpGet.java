package com.example.base.base.network;

/**
 * A GET request: the parameters travel in the query string.
 */
public abstract class HttpGet<T> extends HttpTask<T> {
}
