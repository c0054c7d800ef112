/*
 * Values written as the type and name of event requests.
 */
package com.xy.httpreq;

public enum Action {
    activity, application, gamemain
}
