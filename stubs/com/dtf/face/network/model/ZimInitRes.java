// Stand-in for the face SDK's init response (fastjson bean).
package com.dtf.face.network.model;

public class ZimInitRes {
    public String Code;
    public ResultObject resultObject;

    public static class ResultObject {
        public String RetCodeSub;
        public String RetMessageSub;
        /** Protocol JSON and ext-params JSON for the client. */
        public String Protocol;
        public String ExtParams;
        public String WishContent;
        public String ControlConfig;
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
        public String BucketName;
        public String FileNamePrefix;
        public String OssEndPoint;
        public String BackupOssEndPoint;
        public String BackupBucketName;
        /** Added by the client before the object is passed on. */
        public String wishControlBiz;
        public String ossConfigBiz;
    }

    /** Code "200" with a result object. */
    public boolean isValid() {
        return "200".equals(Code) && resultObject != null;
    }

    public String getAccessKeyId() {
        return resultObject == null ? null : resultObject.AccessKeyId;
    }

    public String getAccessKeySecret() {
        return resultObject == null ? null : resultObject.AccessKeySecret;
    }

    public String getSecurityToken() {
        return resultObject == null ? null : resultObject.SecurityToken;
    }

    public String getBucketName() {
        return resultObject == null ? null : resultObject.BucketName;
    }

    public String getFileName() {
        return resultObject == null ? null : resultObject.FileNamePrefix;
    }

    public String getOssEndPoint() {
        return resultObject == null ? null : resultObject.OssEndPoint;
    }

    public String getBackupOssEndPoint() {
        return resultObject == null ? null : resultObject.BackupOssEndPoint;
    }

    public String getBackupBucketName() {
        return resultObject == null ? null : resultObject.BackupBucketName;
    }

    public String getWishContent() {
        return resultObject == null ? null : resultObject.WishContent;
    }

    public String getControlConfig() {
        return resultObject == null ? null : resultObject.ControlConfig;
    }
}
