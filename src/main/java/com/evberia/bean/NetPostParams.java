/*
 * Bundles everything that describes one HTTP request: the target url, a method name string, the
 * Handler meant to receive results, loopj RequestParams, the reflective Type the response should
 * be turned into, whether to show a progress dialog, and a file path for downloads. All values
 * come in through the single constructor and can be replaced later through setters. The class
 * performs no request itself and validates nothing.
 */
package com.evberia.bean;

import android.os.Handler;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;

public class NetPostParams implements Serializable {

	/**
	 * 链接
	 */
	private String url;
	/**
	 * 方法名
	 */
	private String method;
	/**
	 * handler
	 */
	private Handler handler;
	/**
	 * 参数
	 */
	private RequestParams params;
	/**
	 * 返回javabean类型
	 */
	private Type classType;


	/**
	 * 要不要显示进度条
	 */
	private boolean isShowProDialog;
	/**
	 * 如果是下载，那么下载文件路径名
	 */
	private String fileName;

	/**
	 * The filePath argument is stored in the fileName field, so getFileName() returns that path;
	 * null and empty values are stored as they are.
	 */
	public NetPostParams(String url, String method, Handler handler, RequestParams params, Type classType,
						 boolean isShowProDialog, String filePath) {
		this.url = url;
		this.method = method;
		this.handler = handler;
		this.params = params;
		this.classType = classType;
		this.isShowProDialog = isShowProDialog;
		this.fileName = filePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public Type getClassType() {
		return classType;
	}

	public void setClassType(Type classType) {
		this.classType = classType;
	}

	public boolean isShowProDialog() {
		return isShowProDialog;
	}

	public void setShowProDialog(boolean isShowProDialog) {
		this.isShowProDialog = isShowProDialog;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
