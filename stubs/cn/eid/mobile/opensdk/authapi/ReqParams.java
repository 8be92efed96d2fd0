// Stand-in for the phone eID SDK's request parameters.
package cn.eid.mobile.opensdk.authapi;

public class ReqParams {
}
