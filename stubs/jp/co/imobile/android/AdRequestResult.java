/* Stand-in for the i-mobile ad service (no ad server can be reached here): the outcome of a request. */
package jp.co.imobile.android;

public class AdRequestResult {
}
