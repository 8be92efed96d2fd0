// Stand-in for the phone eID SDK's string out-parameter.
package cn.eid.mobile.opensdk.authapi;

public class StringResult {
    public String data;
}
