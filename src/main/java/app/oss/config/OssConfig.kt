/*
 * Constants for OSS uploads: endpoint, bucket, token-service URLs, image directory, size limit,
 * and keys and prefixes.
 */
package app.oss.config

object OssConfig {
    const val ENDPOINT = "oss-cn-beijing.aliyuncs.com"
    const val BUCKET = "example-dev2"

    const val DEV_TOKEN_URL = "http://dev-base.token-service.example/aliyun-token/token/oss/cn-beijing"
    const val TOKEN_URL = "https://base.token-service.example/aliyun-token/token/app/oss/cn-beijing"

    const val IMAGE_DIR = "image/business/"
    /**
     * Virtual-host style: bucket name, then endpoint, with a trailing slash.
     */
    const val BUCKET_URL = "https://$BUCKET.$ENDPOINT/"
    /**
     * 10 * 1024 = 10240, held as a Long.
     */
    const val MAX_FILE_SIZE = 10 * 1024L
    const val KEY_FILE_NAME = "fileName"
    const val KEY_REQUEST_ID = "requestId"
    const val PNG_EXTENSION = ".png"
    const val FOLDER_PREFIX = "screenshot_upload/share_international/"
    const val KEY_URL_PREFIX = "taldaBexUrlPrefix"
}
