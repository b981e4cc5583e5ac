/*
 * Defines a fixed catalogue of result codes for payment, card, account, merchant and
 * reconciliation flows. Each constant carries a digit-only code string, a message and a second,
 * mostly user-facing message. getErrorCode turns an incoming code back into a constant by scanning
 * every constant in declaration order, and falls back to ERROR_UNKOWN when nothing matches.
 * toString renders all three strings together. The values live in ordinary instance fields that
 * public setters can overwrite, and each constant is a single shared instance, so any such write
 * is seen by every later lookup and reader.
 */
package com.evbetro.magicmall.network.common;

/**
 * Each constant passes code, msg and showmsg to the constructor in that order. The codes are not
 * declared in ascending order, so declaration order matters only for ordinal(), for the array
 * values() returns, and for which constant getErrorCode reaches first. Inserting a constant
 * mid-list shifts the ordinal of every constant after it. Lookups by code are unaffected.
 */
public enum ErrorCode {
    //	交易处理成功
    SYSTEM_SUCCESS("10000","交易处理成功","交易处理成功"),
    //	交易处理中
    PAYMENT_IN_PROCESSING("10001","订单支付中","订单处理中"),
    //	订单已处理过
    DUPLICATE_PAY_REQUEST("10002","订单已支付过，请勿重复提交","订单已处理过，请勿重复提交"),
    //	支付需要短信确认
    SMS_REQUIRED_FOR_PAYMENT("10003","支付需要短信确认", "支付需要短信确认"),
    //	与原始订单金额不一致
    ORDER_AMOUNT_INCONSISTENCY("10004","和原始订单金额不一致", "重复订单，与之前订单金额不一致"),
    //  支付金额过小
    ORDER_AMOUNT_TOOSMALL("10005","支付金额太小", "小于最小支付金额"),

    /**
     * The 1000x run mixes outcomes: 10000 is success, 10001 is in progress, 10003 is a pending SMS
     * confirmation, and 10007 and 10008 reject the SMS code. The prefix of a code alone therefore
     * does not say whether a request failed.
     */
    SMS_CODE_TIMEOUT("10007","短信验证码失效","短信验证码失效"),
    /**
     * msg and showmsg are separate literals even where they read the same. Here only showmsg ends
     * in an exclamation mark, so editing one column never changes the other.
     */
    INTERFACE_SMSVALIDCODE_WRONG("10008","短信验证码不正确","短信验证码不正确!"),

    //交易处理部分成功
    SYSTEM_PARTIAL_SUCCESS("11000","partial success","部分成功!"),
    /**
     * From 11001 the 110xx run holds refusals about accounts, prepaid cards, orders, store data
     * and uploads. In most of these lines showmsg repeats msg with a trailing exclamation mark.
     * BP_NOT_USEFULL_CARD at 11031 carries the identical text in both.
     */
    ACCOUNT_STATE_DESTROYED_FAILED("11001","账户注销失败","账户注销失败!"),
    SEARCH_FAILED("11002","查询失败","查询失败!"),
    CARD_ALREADY_EXIST("11003","预付卡已存在","预付卡已存在!"),
    CARD_STATUS_ERROR("11004","卡状态错误，卡已过期或已赠送给别人","卡状态错误，卡已过期或已赠送给别人!"),
    CARD_QUANTITY_NOT_ENOUGH("11005","预付卡数量不足","预付卡数量不足!"),
    CARD_UPDATE_FAILED("11006","更新预付卡失败","更新预付卡失败!"),
    /**
     * The text says the refund failed because the original order number was not found.
     * Refund-specific codes also exist in the 660xx run, for example
     * ORIGINAL_ORDER_NUMBER_NOT_FOUND at 66056, so the two codes are distinct constants for
     * similar text.
     */
    SEARCH_OLD_ORDER_FAILED("11007","未查询到原单号,退款失败","未查询到原单号,退款失败!"),
    UPDATE_SALES_QUANTITY_FAILED("11008","更新已售数量失败","更新已售数量失败!"),
    SEARCH_CARD_TYPE_FAILED("11009","找不到对应的卡类型","找不到对应的卡类型!"),
    CARD_PRICE_DIFFERENT("11010","卡金额和支付金额不一致","卡金额和支付金额不一致!"),
    USER_EXIST_CARD_ALREDY("11011","用户已经购买过该体验卡","用户已经购买过该体验卡!"),
    SEARCH_ORDER_FAILED_FOR_ORDERNO("11012", "查询订单失败，请检查订单号","查询订单失败，请检查订单号!"),
    SEARCH_ORDER_FAILED_FOR_ORDERQR("11013", "查询订单失败，请检查二维码","查询订单失败，请检查二维码!"),
    SEARCH_ORDER_FAILED_FOR_ORDERUSER("11014", "查询订单失败，订单不属于此该户","查询订单失败，订单不属于此该户!"),
    UPDATE_FAILED("11015", "更新失败","更新失败!"),
    CARD_NOT_EXIST_FOR_PRESENT("11016", "不存在有效转赠中的的卡","不存在有效转赠中的的卡!"),
    CARD_USERD_ALREADY("11017", "当前卡已使用，无法领取","当前卡已使用，无法领取!"),
    CARD_INVALID("11018", "不存在有效的卡片","不存在有效的卡片!"),
    CANCEL_TIMETASK_FAILED("11019", "执行取消定时任务失败","执行取消定时任务失败!"),
    UPDATE_STATUS_FAILED("11020", "更新状态失败","更新状态失败!"),
    CARD_USED_TIMES_NOTENOUGH("11021", "预付卡可用次数不足","预付卡可用次数不足!"),
    /**
     * No constant declares 11022 or any of 11024 through 11030. getErrorCode("11022") therefore
     * scans the whole list without a match and returns ERROR_UNKOWN, the same constant a
     * completely unknown code yields.
     */
    BP_UPDATE_FAILED("11023", "店铺审核中或已上线,无法继续完善","店铺审核中或已上线,无法继续完善!"),

    BP_NOT_USEFULL_CARD("11031","商户没有可提交的预付卡!","商户没有可提交的预付卡!"),
    FILE_SIZE_BEYOND_LIMIT("11032","文件大小超出限制","文件大小超出限制!"),
    FILE_UPLOAD_FAILED("11033","文件上传失败","文件上传失败!"),

    /**
     * msg here is the English token system_error, while showmsg is a Chinese sentence saying
     * processing failed and asking the user to contact customer service. Logging msg and
     * displaying showmsg produce different strings for the same code.
     */
    SYSTEM_ERROR("20000","system_error","业务处理失败,请联系星河客服处理!"),
    //	网络超时
    TIMEOUT_ERROR("20001","网络超时","网络超时"),
    //	网络协议错误
    CLIENT_PROTOCOL_ERROR("20002","网络协议错误","网络协议错误"),
    //  发送短信异常
    SEND_SMS_ERROR("20003","发送短信验证码失败","发送短信验证码失败!"),
    /**
     * Only msg mentions the database exception; showmsg says just that creating the customer
     * account failed. A caller that displays showmsg never exposes the database detail.
     */
    DB_CREATE_CUSTOMER_FAILED("20004", "创建客户账户失败，数据库异常", "创建客户账户失败"),
    //	银行拒绝连接
    BANK_REJECT_CONNECTION("20404","银行拒绝连接","资金渠道错误,请联系星河客服"),

    //	数据库访问错误
    DB_ACCESS_ERROR("21001","数据库访问错误","数据库访问错误!"),
    /**
     * The two columns describe this failure differently. msg speaks of adding a quota-change
     * record for a bank card, and showmsg of adding available withdrawal quota.
     */
    DB_ACCESS_ERROR_FAIL_TO_ADD_CARD_BALANCE_SEQ("21002","添加银行卡额度变化流水失败","添加银行卡可用提现额度失败!"),
    DB_ACCESS_ERROR_FAIL_TO_UPDATE_CARD_BALANCE("21003","更新银行卡可用额度失败","更新银行卡可用提现额度失败!"),
    /**
     * 21004 and 21005 share the showmsg text meaning "transaction processing failed!". A user sees
     * the same words for a failed trade-record update and a failed trade-order update, and only
     * code or msg tells them apart.
     */
    DB_ACCESS_ERROR_FAIL_TO_UPDATE_FUND_TRADE_SEQ("21004","更新交易流水失败","交易处理失败!"),
    DB_ACCESS_ERROR_FAIL_TO_UPDATE_FUND_TRADE("21005","更新交易单失败","交易处理失败!"),
    DB_ACCESS_ERROR_FAIL_TO_UPDATE_FUND_ACCOUNT("21006","更新资金记录失败","业务处理失败,请联系星河客服!"),
    READ_REQUEST_DATA_FAIL("21007","请求数据获取失败", "请求数据获取失败,请联系星河客服!"),
    DB_ACCESS_ERROR_FAIL_TO_INSERT_SMS_SEND("21008","保存短信验证信息失败","保存短信验证信息失败！"),
    //  数据库插入记录失败
    DB_INSERT_ERROR("21009","插入记录失败","插入记录失败"),
    //  数据库更新记录失败
    DB_UPDATE_ERROR("21010", "更新记录失败","更新记录失败"),
    //  数据库删除记录失败
    DB_DELETE_ERROR("21011", "删除记录失败", "删除记录失败"),

    /**
     * The 600xx run covers payment and bank-card verification outcomes, and 60001 is the generic
     * payment failure.
     */
    SYS_PAYMENT_FAILED("60001", "支付失败", "支付失败"),
    SYS_VERY_CARD_FAILED("60002","银行卡验证未通过!", "银行卡验证未通过,换张卡试试!"),
    /**
     * showmsg contains a {0} slot for the card's bank, and getShowmsg returns it unfilled.
     * TRANS_PASSWORD_ERROR (80016), TRANS_PASSWORD_ERROR_MAX (80017),
     * DEV_INVALID_REQUEST_PARAM_FORMAT (96004) and NUMBER_BEEN_BOUNDED (99128) hold the same kind
     * of slot, and the caller must substitute a value before showing the text.
     */
    SYS_PAY_TEST_FAILED("60003","支付未成功!", "您使用{0}的卡进行支付，暂时未开通支付!"),
    /**
     * 60004 and 60005 share one showmsg ("too many failed verification attempts, try later"). The
     * counts 3 and 6 appear only in the constant names and in msg. Nothing in this enum counts
     * attempts; it only names the outcome.
     */
    VERIFY_CARD_FAILED_3TIMES("60004","银行卡验证3次失败,锁定", "银行卡身份验证错误次数超限,请稍后再试!"),
    VERIFY_CARD_FAILED_6TIMES("60005","银行卡验证6次失败,锁定", "银行卡身份验证错误次数超限,请稍后再试!"),

    /**
     * showmsg here tells the user the amount is too large. Finer limit codes for a single deal, a
     * day and a month sit at 66095 to 66097.
     */
    BEYOND_CHANNEL_LIMIT("60006","超出渠道限额", "金额过大,已超出限额!"),
    VERIFY_CARD_FAILED("60007","银行卡身份验证错误", "银行卡身份验证错误"),
    VERIFY_CARD_FAILED_OVER_LIMIT("60008","银行卡身份验证错误次数超限", "银行卡身份验证错误次数超限"),

    //	报文格式错误
    PACKET_FORMAT_ERROR("64001", "报文格式错误", "报文格式错误"),
    /**
     * The 640xx run validates fields of the incoming message: version numbers, communication
     * sequence number, signature data, provider identity, business type, timestamp, order number,
     * account and card fields, and phone number. Throughout 64001 to 64030, msg and showmsg are
     * identical strings.
     */
    MAJOR_VERSION_CANNOT_EMPTY("64002", "主版本号不能为空", "主版本号不能为空"),
    MAJOR_VERSION_ERROR("64003", "主版本号错误", "主版本号错误"),
    MINOR_VERSION_CANNOT_EMPTY("64004", "副版本号不能为空", "副版本号不能为空"),
    MINOR_VERSION_ERROR("64005", "副版本号错误", "副版本号错误"),
    COMM_SEQUENCE_NUM_CANNOT_EMPTY("64006", "通讯流水号不能为空", "通讯流水号不能为空"),
    /**
     * Codes come in pairs for one field: an empty check (64006), then an over-length check (64007)
     * and an expiry check (64008). A validator that reports the empty case must pick the first
     * code of the group, not the length code.
     */
    COMM_SEQUENCE_NUM_OVERLENGTH("64007", "通讯流水号超长", "通讯流水号超长"),
    COMM_SEQUENCE_NUM_EXPIRED("64008", "通讯流水号过期", "通讯流水号过期"),
    SIGN_DATA_CANNOT_EMPTY("64009", "签名数据不能为空", "签名数据不能为空"),
    SIGN_DATA_VERIFY_ERROR("64010", "签名数据验签错误", "签名数据验签错误"),
    SIGN_INFO_CANNOT_EMPTY("64011", "签名信息不能为空", "签名信息不能为空"),
    /**
     * Three signature outcomes are separate constants: 64010 verification of the signature data,
     * 64012 a plain verify failure, and 64013 wrong signature info. They share no code, so each
     * must be looked up by its own string.
     */
    VERIFY_SIGN_FAILE("64012", "验签失败", "验签失败"),
    SIGN_INFO_ERROR("64013", "签名信息错误", "签名信息错误"),
    SERVICE_PROVIDER_IDENTITY_CANNOT_EMPTY("64014", "服务提供商标识不能为空", "服务提供商标识不能为空"),
    SERVICE_PROVIDER_IDENTITY_LEN_NOT_CORRECT("64015", "服务提供商标识长度不正确", "服务提供商标识长度不正确"),
    BUSINESS_TEYP_CODE_CANNOT_EMPTY("64016", "业务类型编码不能为空", "业务类型编码不能为空"),
    BUSINESS_TYPE_CODE_LEN_ERROR("64017","业务类型编码长度错误", "业务类型编码长度错误"),
    TIMESTAMP_FORMAT_NOT_CORRECT("64018","时间戳格式不正确", "时间戳格式不正确"),
    ORDER_NUMBER_LEN_NOT_CORRECT("64019","订单编号长度不正确", "订单编号长度不正确"),
    ORDER_NUMBER_BEEN_EXPIRED("64020","订单编号已过期", "订单编号已过期"),
    ACCOUNT_NAME_LENGTH_ERROR("64021","账户名长度错误", "账户名长度错误"),
    ACCOUNT_TYPE_CANNOT_EMPTY("64022","账户类型不能为空", "账户类型不能为空"),
    NOT_ACCOUNT_TYPE("64023","账户类型不正确", "账户类型不正确"),
    BANK_CARD_NUM_LENGTH_ERROR("64024","银行卡号长度错误", "银行卡号长度错误"),
    ACCOUNT_BANK_SITE_NUM_LEN_ERROR("64025","账户开户行网点号长度错误", "账户开户行网点号长度错误"),
    ISSUE_BANK_TYPE_CODE_LEN_ERROR("64026","发卡行行别代码长度错误", "发卡行行别代码长度错误"),
    ISSUE_BANK_TYPE_CODE_ERROR("64027","发卡行行别代码错误", "发卡行行别代码错误"),
    ACCOUNT_ATTRIBUTE_LENGTH_ERROR("64028","账户属性长度错误", "账户属性长度错误"),
    ACCOUNT_ATTRIBUTE_ERROR("64029","账户属性错误", "账户属性错误"),
    PHONE_NUM_FORMAT_NOT_CORRECT("64030","手机号码格式不正确", "手机号码格式不正确"),

    /**
     * 65001 is the only code in the 650xx range; it reports that registering the SMS channel
     * failed.
     */
    SMS_CLIENT_REGISTERD_FAILURE("65001","注册短信通道失败","注册短信通道失败!"),

    /**
     * The 660xx run is the largest block. It starts with card, CVV2, credit-card expiry, customer
     * name, ID and certificate checks, then moves on to refund, collection, withdrawal, batch-file
     * and limit results.
     */
    FUND_CHANNEL_ERROR("66000","资金渠道错误!","资金渠道错误!"),
    USER_UNSUPPORTED_BANK_CARD("66001", "不支持的银行卡格式","不支持的银行卡格式,换张卡试试!"),
    INVALID_BANK_CARD_PASSWORD("66002","银行卡密码不正确","客户银行密码未通过验证"),
    CREDIT_CARD_EXPIRE_DATE_CANNOT_EMPTY("66003","信用卡的有效期不能为空!","信用卡的有效期不能为空!"),
    CREDIT_CARD_EXPIRE_DATE_FORMAT_NOT_CORRECT("66004","信用卡的有效期格式不正确!","信用卡的有效期格式不正确!"),
    CVV2_CODE_CANNOT_EMPTY("66005","cvv2码不能为空!","cvv2码不能为空!"),
    CVV2_CODE_LENGTH_ERROR("66006","cvv2码长度错误!","cvv2码长度错误!"),
    /**
     * The 8–19 digit rule exists only inside this message text. The enum validates nothing, so the
     * wording must be kept in step with whatever check reports this code. The same holds for the
     * 8–32 length at 66008, 2–50 at 66021, 10–40 at 66055 and the 200-order cap at 66163.
     */
    BACK_CARD_NUM_LEN_ERROR("66007","银行卡号长度或格式错误!必须为8-19位数字","银行卡号长度或格式错误!必须为8-19位数字"),
    SP_BANK_ACCOUNT_TO_PAY_LEN_NOT_CORRECT("66008","SP用于付款的银行账户长度不正确,长度为8-32位字符!","SP用于付款的银行账户长度不正确,长度为8-32位字符!"),
    SP_BOUND_PHONE_NUM_LEN_RROR_ON_BANK_ESTABLISH_ACCOUNT("66009","SP银行开户时绑定的手机号码长度错误!","SP银行开户时绑定的手机号码长度错误!"),
    BAND_SITE_NUM_OF_TRANSFEROUT_ACCOUNT_CANNOT_EMPTY("66010","转出账户开户行网点号不能为空!","转出账户开户行网点号不能为空!"),
    BAND_SITE_NUM_OF_TRANSFERIN_ACCOUNT_CANNOT_EMPTY("66011","转入账户开户行网点号不能为空!","转入账户开户行网点号不能为空!"),
    TRANSFEROUT_BANK_CARD_NUM_ERROR("66012","转出银行卡号错误!必须由数字组成","转出银行卡号错误!必须由数字组成"),
    TRANSFERIN_BANK_CARD_NUM_ERROR("66013","转入银行卡号错误!必须由数字组成","转入银行卡号错误!必须由数字组成"),
    CVV2_FORMAT_ERROR("66014","cvv2码格式错误!","cvv2码格式错误!"),
    CUSTOMER_NAME_CANNOT_EMPTY("66020","客户姓名不能为空!","客户姓名不能为空!"),
    CUSTOMER_NAME_LEN_MUST_BETWEEN_TWO_AND_FIFTY("66021","客户姓名长度必须为2-50个字符!","客户姓名长度必须为2-50个字符!"),
    CUSTOMER_ID_CANNOT_EMPTY("66022","客户ID不能为空!","客户ID不能为空!"),
    CUSTOMER_ID_LENGTH_ERROR("66023","客户ID长度错误!","客户ID长度错误!"),
    CERT_TYPE_CANNOT_EMPTY("66024","证件类型不能为空!","证件类型不能为空!"),
    CERT_TYPE_ERROR("66025","证件类型错误!","证件类型错误!"),
    CERT_NUMBER_CANNOT_EMPTY("66026","证件编号不能为空!","证件编号不能为空!"),
    /**
     * The rule "only 18-digit ID numbers are accepted" is stated in text alone. A malformed ID of
     * the right length would be reported with CERT_NUM_ILLEGAL at 66028 instead.
     */
    SYSTEM_ONLY_ACCEPT_EIGHTEEN_BIT_ID_NUMBER("66027","系统只接受18位的身份证号!","系统只接受18位的身份证号!"),
    CERT_NUM_ILLEGAL("66028","证件编号不合法!","证件编号不合法!"),
    CUSTOMER_NAME_ERROR("66029","客户姓名错误，必须由汉字组成!","客户姓名错误，必须由汉字组成!"),
    ACCOUNT_NAME_ERROR("66030","账户名错误，必须由汉字组成!","账户名错误，必须由汉字组成!"),
    INVOKE_VERIFY_PASSWORD_SYSTEM_FAILED("66031","调用验密系统失败","调用验密系统失败"),
    ACCOUNT_VERIFY_FAILED("66032","账户验证失败!", "账户验证失败!"),
    /**
     * 66049 reports that no order was generated for a QR-code query. 66050 reports that no trade
     * result was found at all, so a QR-based query and a general query fail with different codes.
     */
    NOT_FOUND_ANY_ORDER_TRADE_RESULT_BY_QRCODE("66049", "未生成订单", "未生成订单"),
    NOT_FOUND_ANY_ORDER_TRADE_RESULT("66050","未找到任何订单交易结果", "未找到任何订单交易结果"),
    /**
     * Not a refusal: 66051 says the refund is being processed. The same holds for
     * COLLECTING_IN_PROCESSING (66061) and WITHDRAW_IN_PROCESSING (66071), so a caller cannot
     * treat every 660xx code as failed.
     */
    DRAWBACK_IN_PROCESSING("66051","退款处理中","退款处理中"),
    DRAWBACK_FAILED("66052","退款失败", "退款失败"),
    DRAWBACK_TYPE_INVALID("66053","退款类型无效", "退款类型无效"),
    ORIGINAL_PAYMENT_ORDER_NUM_CANNOT_EMPTY("66054", "原始支付订单号不能为空!", "原始支付订单号不能为空!"),
    ORIGINAL_PAYMENT_ORDER_NUM_LEN_NOT_CORRECT("66055","原始支付订单号长度不正确,长度为10-40位字符!","原始支付订单号长度不正确,长度为10-40位字符!"),
    ORIGINAL_ORDER_NUMBER_NOT_FOUND("66056","原订单号未找到", "原订单号未找到"),
    /**
     * Codes 99200 to 99202 are declared among the 660xx refund codes. getErrorCode tests string
     * equality only, so placement has no effect on lookup. These codes also cannot be recovered by
     * testing a numeric range over the 660xx block.
     */
    DRAWBACK_AMOUNT_NOT_SUFFICIENT("99200","商户余额不足", "商户余额不足"),
    BUSINNESS_AMOUNT_ERROR("66057","退款金额错误", "退款金额错误"),
    TOO_BIG_REFUND("99201","退款金额大于最大退款金额", "退款金额大于最大退款金额"),
    GUARANTEE_REFUND("99202","担保卡退款金额大于最大担保金额", "担保卡退款金额大于最大担保金额"),
    DRAWBACK_ORIGINAL_ORDER_STATE_ERROR("66058","退款原订单状态错误", "退款原订单状态错误"),
    DRAWBACK_ORIGINAL_ORDER_NOT_PAYMENT_ORDER("66059","退款原订单非支付订单", "退款原订单非支付订单"),
    COLLECTING_IN_PROCESSING("66061","收款处理中", "收款处理中"),
    COLLECTING_FAILED("66062","收款失败", "收款失败"),
    WITHDRAW_IN_PROCESSING("66071","提现处理中", "提现处理中"),
    WITHDRAW_FIALED("66072","提现失败", "提现失败"),
    BATCH_WITHDRAW_FILE_NAME_CANNOT_EMPTY("66073", "批量提现请求文件名不能为空!", "批量提现请求文件名不能为空!"),
    /**
     * The maximum lengths in this batch-withdrawal group (100 characters for the file name and
     * summary at 66074 and 66077, 10 for the batch number at 66079) appear only in the message
     * text, as in the earlier length codes.
     */
    BATCH_WITHDRAW_FILE_NAME_LEN_NOT_CORRECT("66074","批量提现请求文件名长度不正确,最大长度为100位字符!","批量提现请求文件名长度不正确,最大长度为100位字符!"),
    BATCH_WITHDRAW_FILE_NAME_MISMATCHING("66075","批量提现请求文件名与服务提供商标识或批次号不匹配!","批量提现请求文件名与服务提供商标识或批次号不匹配!"),
    BATCH_WITHDRAW_FILE_SUMMARY_CANNOT_EMPTY("66076", "批量提现文件的摘要不能为空!", "批量提现文件的摘要不能为空!"),
    BATCH_WITHDRAW_FILE_SUMMARY_LEN_NOT_CORRECT("66077", "批量提现文件的摘要长度不正确,最大长度为100位字符!", "批量提现文件的摘要长度不正确,最大长度为100位字符!"),
    BATCH_NUM_CANNOT_EMPTY("66078", "批次编号不能为空!", "批次编号不能为空!"),
    BATCH_NUM_LENGTH_NOT_CORRECT("66079","批次编号长度不正确,最大长度为10位字符!","批次编号长度不正确,最大长度为10位字符!"),
    BATCH_WITHDRAW_REQUEST_FILE_TYPE_ERROR("66080","批量提现请求文件类型错误!","批量提现请求文件类型错误!"),
    BATCH_NUM_REPEAT("66081","批次编号重复","批次编号重复"),
    SUMMARY_OF_BATCH_FILES_ERROR("66082","批量文件摘要错误!", "批量文件摘要错误!"),
    TOTAL_AMOUNT_ERROR("66083","总金额错误!", "总金额错误!"),
    TOTAL_NUM_ERROR("66084","总笔数错误!", "总笔数错误!"),
    AMOUNT_BALANCE_NOT_SUFFICIENT("66091", "余额不足", "余额不足"),
    CREDIT_CARD_INSTALMENT_ID_LEN_MUST_BE_DIGIT("66092", "信用卡分期付款标识必须为数字!", "信用卡分期付款标识必须为数字!"),
    CREDIT_CARD_INSTALMENT_ID_LEN_MUST_GRADTER_THAN_ONE("66093", "信用卡分期付款标识必须大于1!", "信用卡分期付款标识必须大于1!"),
    CREDIT_CARD_INSTALMENT_ID_LEN_ERROR("66094", "信用卡分期付款标识长度错误!", "信用卡分期付款标识长度错误!"),
    /**
     * Three limit tiers have their own codes: 66095 for a single deal, 66096 for a day and 66097
     * for a month. A limit check should report the tier that was exceeded rather than the general
     * BEYOND_CHANNEL_LIMIT at 60006.
     */
    TRADE_AMOUNT_OVER_TRADE_LIMIT_OF_EVERY_DEAL("66095", "金额超单笔限额", "金额超单笔限额"),
    TRADE_AMOUNT_OVER_DAILY_TRADE_LIMIT("66096", "金额超单日限额", "金额超单日限额"),
    TRADE_AMOUNT_OVER_MONTHLY_TRADE_LIMIT("66097", "金额超单月限额", "金额超单月限额"),
    FUND_TRANSFER_MODE_CANNOT_EMPTY("66101","转账模式不能为空!","转账模式不能为空!"),
    FUND_TRANSFER_MODE_LENGTH_ERROR("66102","转账模式长度错误!","转账模式长度错误!"),
    FUND_TRANSFER_MODE_ERROR("66103","转账模式错误!","转账模式错误!"),
    DIGITAL_COMMODITY_CODE_CANNOT_EMPTY("66120","数字商品代码不能为空!","数字商品代码不能为空!"),
    DIGITAL_COMMODITY_CODE_LENGTH_ERROR("66121","数字商品代码长度错误!","数字商品代码长度错误!"),
    PURCHASE_DETAILS_CANNOT_EMPTY("66122","购买详情不能为空!","购买详情不能为空!"),
    /**
     * The stated range for purchase details is 1 to 200 characters, so an empty value belongs to
     * PURCHASE_DETAILS_CANNOT_EMPTY (66122) rather than this length code.
     */
    PURCHASE_DETAILS_LENGTH_NOT_CORRECT("66123","购买详情长度不正确,长度为1-200位字符!","购买详情长度不正确,长度为1-200位字符!"),
    DIGITAL_COMMODITY_CODE_ERROR("66124","数字产品代码错误", "数字产品代码错误"),
    DIGITAL_COMMODITY_NOT_FOUND("66125","数字商品未找到!","数字商品未找到!"),
    QUERY_TYPE_OF_TRADE_RESULT_CANNOT_EMPTY("66160","交易结果查询类型不能为空!","交易结果查询类型不能为空!"),
    QUERY_TYPE_OF_TRADE_RESULT_NOT_CORRECT("66161","交易结果查询类型不正确!","交易结果查询类型不正确!"),
//    订单列表不能为空!
    ORDER_LIST_CANNOT_EMPTY("66162", "订单列表不能为空!", "订单列表不能为空!"),
    ORDER_LIST_OVERLENGTH("66163", "订单列表超长,最大订单数量为200!", "订单列表超长,最大订单数量为200!"),
    ORIGINAL_BATCH_BUSINESS_TYPE_CODE_CANNOT_EMPTY("66164","原批次的业务类型编码不能为空!","原批次的业务类型编码不能为空!"),
    ORIGINAL_BATCH_BUSINESS_TYPE_CODE_LENGTH_ERROR("66165","原批次的业务类型编码长度错误!","原批次的业务类型编码长度错误!"),
    /**
     * 66171 is an acceptance state: the bank accepted the request and it is being processed. It is
     * not a failure, even though it sits between the batch-error codes.
     */
    REQUEST_ACCEPTED_AND_PROCESSING_BY_BANK("66171", "银行已受理，请求处理中", "银行已受理，请求处理中"),
    BATCH_FILES_NOT_FOUND("66172", "批量文件未找到", "批量文件未找到"),
    BATCH_DATA_VERIFY_ERROR("66173", "批量数据校验错误", "批量数据校验错误"),
    TOTAL_RECORD_NUM_ERROR_OF_BATCH_DATA("66174", "批量数据记录数错误", "批量数据记录数错误"),
    TOTAL_AMOUNT_ERROR_OF_BATCH_DATA("66175", "批量数据总金额错误", "批量数据总金额错误"),
    GET_BANK_CARD_LIST_FAILED("66176", "获取银行卡列表失败", "获取银行卡列表失败"),
    GET_BANK_CARD_TYPE_FAILED("66177", "获取银行卡类型失败", "获取银行卡类型失败"),
    BATCH_REQUEST_HANDLE_FAILED("66178", "批量请求受理失败。", "批量请求受理失败。"),
    PRODUCT_NUM_CANNOT_EMPTY("66201","产品编号不能为空!","产品编号不能为空!"),
    PRODUCT_NUM_LENGTH_NOT_CORRECT("66202","产品编号长度不正确,最大长度为10位字符!","产品编号长度不正确,最大长度为10位字符!"),
    /**
     * The 10–256 character bound for the notify URL and the 200-character bound at 66207 and 66213
     * are text only. Nothing here measures a URL or message.
     */
    TRADE_RESULT_NOTIFY_URL_LENGTH_NOT_CORRECT("66203", "交易结果通知URL长度不正确,长度为10-256位字符!", "交易结果通知URL长度不正确,长度为10-256位字符!"),
    RESPONSEMSG_STATEINFO_CODE_CANNOT_EMPTY("66204", "响应信息的状态码不能为空!", "响应信息的状态码不能为空!"),
    RESPONSEMSG_STATEINFO_CODE_LENGTH_ERROR("66205","响应信息的状态码长度错误!","响应信息的状态码长度错误!"),
    RESPONSEMSG_STATEINFO_CANNOT_EMPTY("66206", "响应信息的状态消息不能为空!", "响应信息的状态消息不能为空!"),
    RESPONSEMSG_STATEINFO_LENGTH_NOT_CORRECT("66207", "响应信息的状态消息长度不正确,最大长度为200位字符!!", "响应信息的状态消息长度不正确,最大长度为200位字符!!"),
    RESPONSEMSG_STATEINFO_LIST_CANNOT_EMPTY("66208", "响应消息状态的列表不能为空!", "响应消息状态的列表不能为空!"),
    PRODUCT_NOT_FOUND("66209", "产品未找到", "产品未找到"),
    BUSINESS_TYPE_CODE_ERROR("66210", "业务类型编码错误", "业务类型编码错误"),
    TRADE_NAME_CANNOT_EMPTY("66211", "交易名称不能为空!", "交易名称不能为空!"),
    TRADE_NAME_LENGTH_NOT_CORRECT("66212","交易名称长度不正确,长度为2-64位字符!","交易名称长度不正确,长度为2-64位字符!"),
    REMARK_INFO_LENGTH_NOT_CORRECT("66213","备注信息长度不正确,最大长度为200位字符!","备注信息长度不正确,最大长度为200位字符!"),
    DATA_CANNOT_EMPTY_OF_VERIFY_PASSWORD("66214", "验密数据不能为空!", "验密数据不能为空!"),
    PHONE_NUMBER_FORMAT_ERROR("66215", "手机号格式错误", "手机号格式错误"),
    CITY_CODE_FORMAT_ERROR("66216", "城市码格式错误", "城市码格式错误"),
    //    账户类型不正确
    ACCOUNT_TYPE_NOT_CORRECT("66218", "账户类型不正确!", "账户类型不正确!"),
    /**
     * The codes jump from 66218 to 66602 here, and many codes in between are declared by no
     * constant, so lookups of them return ERROR_UNKOWN.
     */
    AMOUNT_FORMAT_ERROR("66602", "金额格式错误", "金额格式错误"),
    PHONE_NUMBER_NOT_SUPPORTED("66611", "手机号码不支持", "手机号码不支持"),
    CUSTOMER_ACCOUNTINFO_ERROR("66612", "客户账户信息错误", "客户账户信息错误"),
    BANK_NOT_SUPPORTED_THIS_BUSINESS("66613", "该业务银行不支持", "该业务银行不支持"),
    BANK_CARD_UNBOUND("66614", "银行卡未绑定", "银行卡未绑定"),
    BANK_CARD_BEEN_SIGNED("66620", "银行卡已签约", "银行卡已签约"),
    BP_SIGNED_FAILED("66621", "商户签约失败", "商户签约失败"),
    UNAVAILABLE_STATE_OF_BP("66622", "商户状态不可用", "商户状态不可用"),
    NOT_CONSISTENCY_WITH_BANKUSERNAME("66623", "姓名与银行卡户名不一致", "姓名与银行卡户名不一致"),
    BANK_CARD_BEEN_BOUNDED("66624", "银行卡已绑定", "银行卡已绑定"),
    NOT_FOUND_BANK_INFO("66625", "银行信息未找到", "银行信息未找到"),
    BANK_CARD_UNSUPPORTED("66626", "该银行卡不支持", "该银行卡不支持"),
    UNBOUND_BANK_CARD_CANNOT_REMOVE("66627", "此卡未绑定不能解除", "此卡未绑定不能解除"),

    /**
     * Another pending rather than failed outcome: offline authentication was submitted and the
     * text tells the user to check back after three working days. 66630 likewise reports
     * authentication still being processed.
     */
    OFFLINE_AUTHENTICATION_SUBMIT("66628", "脱机认证已提交，请于3个工作日后查询结果", "脱机认证已提交，请于3个工作日后查询结果"),
    NO_AUTHENTICATION("66629", "未认证", "未认证"),
    AUTHENTICATION_IN_PROCESSING("66630", "认证已提交，正在处理中", "认证已提交，正在处理中"),
    AUTHENTICATION_FAILED_RETRY("66631", "认证失败,请稍后重试", "认证失败,请稍后重试"),
    AUTHENTICATION_FAILED_ISSUE_BANK("66632", "认证失败,请联系发卡行", "认证失败,请联系发卡行"),
    INVALID_ISSUE_BANK("66633", "无效的发卡行", "无效的发卡行"),
    INVALID_TRADE("66634", "无效交易", "无效交易"),
    CANCEL_TRADE("66635", "客户取消交易", "客户取消交易"),
    INVALID_TRADE_RESPONSEMSG("66636", "无效交易响应", "无效交易响应"),
    CARD_EXPIRED("66637", "此卡已过期", "此卡已过期"),
    INVALID_BUSINESS("66638", "未开通此功能", "未开通此功能"),
    TRADE_ERROR("66639", "交易异常,请联系发卡行", "交易异常,请联系发卡行"),
    CARD_LIMIT("66641", "此卡受限制,请联系发卡行", "此卡受限制,请联系发卡行"),
    BEYOND_WITHDRAW_MONEY_LIMIT("66642", "超出取款次数限制", "超出取款次数限制"),
    PASSWORD_ERROR_MAX("66643", "超出最大输入密码次数,请联系发卡行", "超出最大输入密码次数,请联系发卡行"),
    TRADE_TIMEOUT("66644", "交易超时,请重试", "交易超时,请重试"),
    /**
     * The text reports a duplicated trade and asks the user to query the result later. It does not
     * say the trade failed, so a caller should not reverse anything on this code alone.
     */
    TRADE_DUPLICATED("66645", "交易重复,请稍后查询结果", "交易重复,请稍后查询结果"),
    PASSWORD_FORMAT_ERROR("66646", "密码格式错误", "密码格式错误"),
    NOT_CONSISTENCY_WITH_BANK_CERTNO("66647", "银行卡与证件不符", "银行卡与证件不符"),
    PRODUCT_CODE_ERROR("66648", "产品编号错误", "产品编号错误"),
    CHANNEL_ACCESS_INTERFACE_ERROR("66649", "访问接口错误", "访问接口错误"),
    CHANNEL_ACCOUNT_NOT_EXIST("66650", "渠道资金账户不存在", "渠道资金账户不存在"),
    BANK_ACCOUNT_NOT_EXIST("66651", "渠道银行账户不存在", "渠道银行账户不存在"),
    BANK_CARD_EXIST("66652", "银行卡号已存在", "银行卡号已存在"),
    ADD_BANK_ACCOUNT_PARAM_ERROR("66653", "添加银行账户参数错误", "添加银行账户参数错误"),
    WITHDRAW_AMOUNT_NOT_SUFFICIENT("66654", "资金账户的可提现金额不足", "资金账户的可提现金额不足"),
    NOT_WITHDRAW_AMOUNT_NOT_SUFFICIENT("66655", "资金账户的不可提现金额不足", "资金账户的不可提现金额不足"),
    BANK_ACCOUNT_INFO_ERROR("66656", "银行账户信息错误", "银行账户信息错误"),
    TRADE_INFO_ERROR("66657", "交易信息错误", "交易信息错误"),
    RECORD_AMOUNT_INCONSISTENCY("66658", "与验证记录的金额不一致", "与验证记录的金额不一致"),
    VERIFY_RECORD_NOT_SUCCESS("66659", "验证记录不是成功状态", "验证记录不是成功状态"),
    BANK_CARD_VERIFY_FAIL("66660", "银行卡验证失败", "银行卡验证失败"),
    BANK_ACCOUNT_ERROR("66661", "银行账号错误", "银行账号错误"),
    QUERY_RESULT_NULL("66662", "查询结果为空", "查询结果为空"),
    CAN_NOT_REFUND("66663", "不能退款", "不能退款"),
    QUERY_RESULT_NOT_ONLY("66664", "查询结果数据不唯一", "查询结果数据不唯一"),
    TEADE_AMOUNT_NOT_MATCH("66665", "与之前交易金额不一致", "与之前交易金额不一致"),
    TEADE_TYPE_OFFLINE("66667", "交易类型为线下操作", "交易类型为线下操作"),
    TEADE_TYPE_ONLINE("66668", "交易类型为线上操作", "交易类型为线上操作"),
    CHECK_RECORD_NOT_EXIST("66669", "没有对账记录", "没有对账记录"),
    CHECK_STATE_NOT_FLAT("66670", "对账状态不是平帐", "对账状态不是平帐"),
    TEADE_STATE_NOT_PROCESS("66671", "交易状态不为正在处理中", "交易状态不为正在处理中"),
    TEADE_TYPE_INCONSISTENCY("66672", "交易类型不一致", "交易类型不一致"),
    OUTLETS_AND_BANK_INCONSISTENCY("66673", "网点号和银行不一致", "网点号和银行不一致"),
    CHECK_STATE_NOT_CHECK("66674", "对账状态为未对账", "对账状态为未对账"),
    ORDER_INFO_CHECK_FAILED("66675", "订单信息校验失败", "订单信息校验失败"),
    SERVICE_STATE_EXCEPTION("66676", "服务状态异常", "服务状态异常"),
    COMMODITY_NAME_CANNOT_EMPTY("66677","商品名称不能为空","商品名称不能为空"),
    CAN_NOT_PAY_CHECK_STATE("66678","不能进行本次支付,请检查交易状态","不能进行本次支付,请检查交易状态"),
    VERSION_ERROR("66679","版本号错误","版本号错误"),
    IP_ERROR("66680","IP错误","IP错误"),
    INVALID_AMOUNT("66681","无效金额","无效金额"),
    USER_BANK_INFO_ERROR("66682","用户的银行信息错误","用户的银行信息错误"),
    BANK_NO_SERVICE("66683", "银行服务关闭","银行服务关闭"),
    ENCODING_ERROR("66684", "字符编码错误","字符编码错误"),
    /**
     * PARAM_ERROR (66685) covers an illegal parameter and PARAM_NULL_ERROR (66695) a missing one.
     * Only the latter's showmsg ends with an exclamation mark.
     */
    PARAM_ERROR("66685", "参数不合法","参数不合法"),
    FILE_EXISTS("66686", "文件存在,请更换文件名","文件存在,请更换文件名"),
    BATCH_FILES_NUMBER_ERROR("66687", "批量文件个数不对","批量文件个数不对"),
    FILE_NOT_EXIST("66688", "文件不存在", "文件不存在"),
    NUMBER_CERT_ERROR("66689", "数字证书错误","数字证书错误"),
    DUPLICATE_REQUEST("66690", "重复提交了请求","重复提交了请求"),
    MD5_ABSTRACT_ERROR("66691", "MD5摘要时出现错误","MD5摘要时出现错误"),
    ENCRYPT_ERROR("66692", "加密错误","加密错误"),
    INTERFACE_CONFIG_ERROR("66693","接口配置错误","接口配置错误"),
    INVALID_DATE_FORMAT("66694", "日期格式错误","日期格式错误"),
    PARAM_NULL_ERROR("66695", "参数缺失", "参数缺失!"),
    /**
     * Constants from 66701 to 66770 form three runs tagged by the name suffixes _CMBC001, _CMBC002
     * and _CMBC003. Each run starts with its own channel-error code: 66701, 66727 and 66756.
     */
    CMBC001_CHANNEL_ERROR("66701", "CMBC001渠道错误", "CMBC001渠道错误"),
    USERNAME_WRONG_CMBC001("66702", "户名错误", "户名错误"),
    ACCOUNT_ERROR_CMBC001("66703", "账号错误", "账号错误"),
    STATE_IS_NOT_NORMAL_CMBC001("66704", "状态不正常", "状态不正常"),
    ACCOUNT_BALANCE_INSUFFICIENT_CMBC001("66705", "账号余额不足", "账号余额不足"),
    RECEIVABLES_LINE_NUMBER_NOT_EXIST("66706", "收款行行号不存在", "收款行行号不存在"),
    ACCOUNT_TYPE_NOT_SUPPORTED("66707", "账户类型不支持", "账户类型不支持"),
    TRANSACTION_AMOUNT_OVERRUN("66708", "交易金额超限", "交易金额超限"),
    RECEIVING_BANK_PROCESSING_FAIL("66709", "收款行处理失败", "收款行处理失败"),
    ABNORMAL_AMOUNT_CMBC001("66710", "金额异常", "金额异常"),
    AMOUNT_OR_ITEMS_OVERRUN("66711", "金额或笔数累加已超过阀值", "金额或笔数累加已超过阀值"),
    EXCEEDING_CREDIT_LIMITS("66712", "超出授信额度", "超出授信额度"),
    NON_TRADING_TIME_WINDOW("66713", "非交易时间窗口", "非交易时间窗口"),
    PARTNER_MARK_NOT_RECOGNITION_CMBC001("66714", "合作方标识不识别", "合作方标识不识别"),
    REPEAT_SERIAL_PARTNERS("66715", "合作方流水号重复", "合作方流水号重复"),
    ORIGINAL_TRADE_SEQ_NOT_EXIST_CMBC001("66716", "原交易流水不存在", "原交易流水不存在"),
    ACCOUNT_NOT_ALLOWED_TO_TRADE("66717", "账户不允许交易", "账户不允许交易"),
    CORPORATE_USERS_FAILED_CHARGE("66718", "对公户扣款失败", "对公户扣款失败"),
    NOT_BANK_SIGN_ACCOUNT("66719", "账户未在银行端签约", "账户未在银行端签约"),
    CONCURRENCY_OVER("66720", "超过系统并发，请稍候再发起", "超过系统并发，请稍候再发起"),
    CHANNEL_ABNORMALITIES("66721", "渠道异常，将进行差错退款", "渠道异常，将进行差错退款"),
    RECONCILIATION_ERRORS_REFUND("66722", "对账差错退款", "对账差错退款"),
    MAC_VERIFICATION_FAILS("66723", "MAC校验失败", "MAC校验失败"),
    /**
     * Texts repeat across the runs. "Other error" appears at 66724, 66753 and 66770, "transaction
     * timeout" at 66725 and 66754, and the MAC check failure at 66723 and 66769. A message string
     * therefore cannot identify a constant; only the code can.
     */
    OTHER_ERROR_CMBC001("66724", "其他错误", "其他错误"),
    TRANSACTION_TIMEOUT_CMBC001("66725", "交易超时", "交易超时"),
    TRANSACTION_STATUS_UNKNOWN_CMBC001("66726", "交易状态未知", "交易状态未知"),
    /**
     * Unlike 66701 and 66756, this constant keeps the channel tag only in msg. Its showmsg reads
     * just "channel error".
     */
    CMBC002_CHANNEL_ERROR("66727", "CMBC002渠道错误", "渠道错误"),
    ACCOUNT_BALANCE_INSUFFICIENT_CMBC002("66731", "账号余额不足", "账号余额不足"),
    REQUEST_PACKETS_ARE_LEGITIMATE("66732", "请求报文不合法", "请求报文不合法"),
    TRANSACTION_FAILS("66733", "交易失败", "交易失败"),
    AUTHENTICATION_IS_NOT_PASSED("66734", "身份验证不通过", "身份验证不通过"),
    CUP_MECHANISM_NOT_CONFIGURED("66735", "银联机构号未配置", "银联机构号未配置"),
    ACCOUNT_TYPES_NOT("66736", "帐号种类不对", "帐号种类不对"),
    NOT_EMPTY_VALIDATION_FAIL("66737", "非空依赖验证失败", "非空依赖验证失败"),
    EXCEEDING_TRADING_LIMITS("66738", "超出交易限额", "超出交易限额"),
    ABNORMAL_AMOUNT_CMBC002("66739", "金额异常", "金额异常"),
    TRADE_SEQ_ALREADY_EXISTS("66741", "该笔交易流水已存在", "该笔交易流水已存在"),
    /**
     * 66717 and 66743 carry the same text, "account not allowed to trade", under different codes,
     * so a lookup must use the exact code from the run in use.
     */
    ACCOUNT_NOT_ALLOWED_TO_("66743", "账户不允许交易", "账户不允许交易"),
    ILLEGAL_ID_NUMBER("66744", "证件号码非法，请核实", "证件号码非法，请核实"),
    CHANNEL_NOT_SUPPORT_TRADE("66745", "通道不支持该笔交易", "通道不支持该笔交易"),
    MERCHANT_NOT_CONFIGURED("66746", "商户号未配置,不允许交易", "商户号未配置,不允许交易"),
    AUTHENTICATION_FAIL("66747", "持卡人身份信息或手机号输入不正确，验证失败", "持卡人身份信息或手机号输入不正确，验证失败"),
    NOT_WHITELIST_TRADE_REJECT("66748", "非白名单账号，交易拒绝", "非白名单账号，交易拒绝"),
    DUPLICATE_ACCOUNT_INFORMATION("66749", "账号信息重复，请确认", "账号信息重复，请确认"),
    MESSAGE_DECRYPTION_FAIL("66750", "报文解密失败", "报文解密失败"),
    PACKETS_ATTESTED_FAIL("66751", "报文核签失败", "报文核签失败"),
    NO_AVAILABLE_CHANNELS("66752", "无可用渠道", "无可用渠道"),
    OTHER_ERROR_CMBC002("66753", "其他错误", "其他错误"),
    TRANSACTION_TIMEOUT_CMBC002("66754", "交易超时", "交易超时"),
    TRANSACTION_STATUS_UNKNOWN_CMBC002("66755", "交易状态未知", "交易状态未知"),
    CMBC003_CHANNEL_ERROR("66756", "CMBC003渠道错误", "CMBC003渠道错误"),
    ACCUMULATED_TRADE_EXCEED_LIMIT("66757", "累计交易不允许超过限额", "累计交易不允许超过限额"),
    FMT_IS_WRONG("66758", "FMT IS WRONG", "FMT IS WRONG"),
    DATA_ENTRY_NOT_EMPTY("66759", "数据项不能为空!", "数据项不能为空!"),
    TRADE_SEQ_HAS_BEEN_INITIATED("66760", "原交易流水已经发起过交易", "原交易流水已经发起过交易"),
    COOPERATION_AGENCY_ID_NOT_EXIST("66761", "合作机构ID不存在", "合作机构ID不存在"),
    NO_BUSINESS_NETWORK("66762", "商户未入网", "商户未入网"),
    ACCOUNT_NOT_WHITELIST("66763", "账号不在白名单列表中，不允许交易", "账号不在白名单列表中，不允许交易"),
    ACCOUNT_INFO_NOT_MATCH("66764", "账号、户名、证件信息不匹配", "账号、户名、证件信息不匹配"),
    ACCOUNT_STATUS_NOT_NORMAL("66765", "账户状态不正常", "账户状态不正常"),
    NO_ORIGINAL_TRANSACTION("66766", "无原始交易", "无原始交易"),
    ILLEGAL_CURRENCY_TRADE("66767", "交易币种非法", "交易币种非法"),
    SERVICE_CODE_UNDEFINED("66768", "服务码未定义", "服务码未定义"),
    MAC_VERIFICATION_FAIL("66769", "MAC校验失败", "MAC校验失败"),
    OTHER_ERROR_CMBC003("66770", "其他错误", "其他错误"),
    CARD_NUMBER_NOT_EXIST("66771", "卡号（或折号）不存在。", "卡号（或折号）不存在。"),
    NOT_MATCH_ACCOUNT_USERNAME_ENTER("66772", "账户户名与输入不符", "账户户名与输入不符"),
    ACCOUNT_NOT_EXIST_DM066031("66773", "账号未输入或输入账号不存在", "账号未输入或输入账号不存在"),
    /**
     * 66774 and 66775 share the text "trade amount exceeds available balance" and differ only in
     * the name suffix and code.
     */
    AVAILABLE_BALANCE_INSUFFICIENT_DM066164("66774", "交易金额大于账户可用余额", "交易金额大于账户可用余额"),
    AVAILABLE_BALANCE_INSUFFICIENT_DM066193("66775", "交易金额大于账户可用余额", "交易金额大于账户可用余额"),
    ACCOUNT_NOT_ALLOW_TRADE("66776", "账号不允许该交易行为", "账号不允许该交易行为"),
    ACCOUNT_NOT_EXIST_PES10005("66777", "账号不存在", "账号不存在"),
    CHECK_DOC_INFO_NOT_PASSED("66778", "证件信息检查不通过", "证件信息检查不通过"),
    CONVERT_DATA_ERROR("66779", "转换数据错误", "转换数据错误"),
    LOCK_CARD_ERROR("66780", "绑卡（签约）错误", "绑卡（签约）错误"),
    DATA_EXCEPTION("66781", "数据异常", "数据异常"),
    IDENTITY_CARD_NOT_MATCH("66782", "身份证号码不匹配", "身份证号码不匹配"),
    APPROVE_FAIL("66783", "鉴权认证失败", "鉴权认证失败"),
    VALIDITY_ERROR("66784", "有效期错误", "有效期错误"),
    CVN_ERROR("66785", "CVN错误", "CVN错误"),
    UNLOCK_CARD_FAIL("66786", "解绑卡失败", "解绑卡失败"),
    GRANT_BANK_PROCESSING_FAIL("66787", "发卡行处理失败", "发卡行处理失败"),
    NOT_ALLOW_NOCARD_PAY("66788", "该卡不支持无卡支付", "该卡不支持无卡支付"),
    BANK_STATUS_NOT_ALLOW_OPERAT("66789", "银行账户状态不允许该操作", "银行账户状态不允许该操作"),
    PAY_CHECK_CODE_ERROR("66790", "银行支付校验码输入错误", "银行支付校验码输入错误"),
    TRADE_DANGER_BLOCK("66791", "交易风险过高阻断交易", "交易风险过高阻断交易"),
    PAY_BANK_ERROR("66792", "支付行错误", "支付行错误"),
    PAY_BEYOND_MAX_PER_DAY("66793", "单卡超过单日累积支付次数上限", "单卡超过单日累积支付次数上限"),
    PAY_BEYOND_MAX_PER_MONTH("66794", "单卡超过单月累积支付次数上限", "单卡超过单月累积支付次数上限"),
    /**
     * 66795 closes the 667xx run with a generic "channel unavailable". The 800xx run that follows
     * deals with orders, bids, fund accounts and passwords.
     */
    CHANNEL_ERROR("66795", "渠道不可用", "渠道不可用"),
    /**
     * msg says no cache was available, while showmsg tells the user the system is busy and asks
     * them to retry or contact support. The internal cause appears only in msg.
     */
    NO_CACHE_AVAILABLE("80001","没有可用cache","系统繁忙,请稍后再试或联系星河客服!"),
	 //    交易订单已经关闭
	ORDER_CLOSED("80002","订单已经关闭","交易订单已取消!"),
    //    订单处理中
	ORDER_IN_PROCESSING("80003","订单处理中,请勿重复提交!","订单处理中,请勿重复提交!"),
    //    重复注册标的
	BID_EXISTS("80004","不要重复注册标的","不能重复注册标的!"),
	//  余额不足
	BALANCE_INADEQUATE("80005","余额不足","余额不足!"),
	//  不是满标清算标的
	BID_NOT_FULL_SETTLE("80006","不是满标清算标的!","不是满标清算标的!"),
	// 投标人列表为空
	BID_USER_LIST_EMPTY("80007","投标人列表为空!","没有投标人!"),
	//  满标清算用户信息不正确
	FULL_SETTLE_USERINFO_WRONG("80008","满标清算用户信息不正确","满标清算用户信息不正确!"),
	//  该标的无法流标或已经流标
	BID_CANNOT_ABORT("80009","该标的无法流标或已经流标","该标的无法流标或已经流标!"),
	//  该标的不存在
	BID_NOT_FOUND("80011","标的不存在","标的不存在!"),
	//  资金账户被冻结
	FUND_ACCOUNT_FREEZE("80012","资金账户冻结","资金账户冻结!"),
	//  资金账户已注销
	FUND_ACCOUNT_DESTORY("80013","资金账户已注销","资金账户已注销!"),
	//  资金账户未激活 80014
	FUND_ACCOUNT_INACTIVITY("80014","资金账户未激活","资金账户未激活!"),
	//  超出交易额度 80015
	BEYOND_TRANS_LIMIT("80015","超出交易额度","超出交易额度!"),
	//  交易密码错误 80016
	TRANS_PASSWORD_ERROR("80016","交易密码错误","交易密码错误，您还有{0}次尝试机会!"),
	//  交易密码错误次数达到上限 80017
	TRANS_PASSWORD_ERROR_MAX("80017","密码错误次数达到上限，账户已被锁定","交易密码错误，您已经尝试{0}次，账户被锁定!"),
	//  投标人资金和清算资金不一致 80018
	TOTAL_MONEY_BIDDER_MONEY_INCONSISTENT("80018","清算请求中,投标人资金和清算资金不一致。","投标人资金和清算资金不一致,请检查后再进行满标清算。!"),
	//  清算资金不一致 ,请检查投标资金和清算资金 80019
    BID_SETTLE_MONEY_INCONSISTENT("80019","清算资金不一致,请检查投标资金和清算资金。","清算资金不一致,请检查投标资金和清算资金。!"),
    //                投资人已经被清算!,80020
    BIDDER_SETTLED("80020","投资人已经被清算!","投资人已经被清算!"),
    /**
     * msg states flatly that multiple cards or credit cards are not supported, while showmsg
     * softens it to "not supported for now". The two columns need not carry the same meaning.
     */
    MULTI_CARD_UNSUPPORTED("80021","不支持多张卡同时支付","暂不支持多张卡同时支付!"),
    CREDIT_UNSUPPORTED("80022","不支持信用卡支付","暂不支持信用卡支付!"),
    BID_OUT_TIME("80023","标的已经过期","标的已经过期!"),
    FUND_ACCOUNT_NOT_EXIST("80024","资金账户不存在","资金账户不存在!"),
    BID_SETTLED("80025","标的已经清算","标的已经清算!"),
    /**
     * Password rules differ by code. 80026 states 6–18 characters mixing digits and letters, 80065
     * a 6-digit trade password, and 166633 8–16 letters and digits. The code reported must match
     * the rule that was actually checked.
     */
    PASS_TYPE("80026","密码长度为6-18位,并且为数字和字母混合","密码长度为6-18位,并且为数字和字母混合!"),
    NEWPASS_EQUALS_OLDPASS("80027","新密码不能与老密码相同","新密码不能与老密码相同!"),
    BID_STATE_ERROR("80028","标的状态不正常,不能进行清算!","标的状态不正常,不能进行清算!"),
    REPAY_STATE_ERROR("80029","订单的状态不正常,不能进行还款!","订单的状态不正常,不能进行还款!"),
	//    支付渠道不存在 80034
	FUNDTYPE_NOT_EXIST("80034","支付渠道不存在","支付失败,请联系星河客服!"),
	//    某些用户状态异常,请检查后再试 80035
	ACCOUNT_BATCH_ERROR("80035","批量用户中,某些用户状态异常","某些用户状态异常,请检查后再试!"),
	//    批量转账失败 80036
	TRANSFER_BATCH_ERROR("80036","批量转账失败","批量转账失败!"),
	//    两次新密码不一致 80037
	NEWPASS_NOTEQUALS_NEWPASSCONFIRM("80037","两次新密码不一致!","两次新密码不一致!"),
	//    资金账户已经被锁定,请联系管理员或等待自动解锁! 80038
	FUND_ACCOUNT_LOCKED("80038","资金账户已经被锁定,请联系管理员或等待自动解锁!","资金账户已经被锁定,请联系星河客服或等待自动解锁!"),
	//    收款资金账户不存在 80039
	FUND_ACCOUNT_RECEIVER_NOT_EXIST("80039","收款资金账户不存在","收款资金账户不存在!"),
	//    标的信息错误!!   80040
	BID_INFO_ERROR("80040","标的信息错误!","标的信息错误!"),
	//    未知资金账户状态 80041
	FUND_ACCOUNT_UNKNOWN_STATE("80041","未知资金账户状态","未知资金账户状态!"),
	//    只支持绑定借记卡  80042
	FUND_TYPE_UNSUPPORTED("80042","只支持绑定借记卡","只支持绑定借记卡!"),
	//    更新交易流水时，交易流水状态已经改变 80043
    TRADE_SEQ_STATE_CHANGED("80043","更新交易流水时,交易流水状态已经改变","更新交易流水时,交易流水状态已经改变!"),
	//    还款失败 80044
    REPAY_FAILED("80044","还款失败","还款失败!"),
	//    账户未激活 80045
    USER_ACCOUNT_STATE_INACTIVE("80045","账户未激活","账户未激活!"),
	//    账户已激活 80046
	USER_ACCOUNT_STATE_ACTIVE("80046","账户已激活","账户已激活!"),
	//    账户已冻结 80047
	USER_ACCOUNT_STATE_FROZEN("80047","账户已冻结","账户已冻结!"),
	//    账户已被锁定，请联系管理员或等待自动解锁! 80048
	USER_ACCOUNT_STATE_LOCKED("80048","账户已被锁定,请联系管理员或等待自动解锁!","账户已被锁定,请联系管理员或等待自动解锁!"),
	//    账户已注销 80049
	USER_ACCOUNT_STATE_DESTROYED("80049","账户已注销","账户已注销!"),
	//    未知账户状态 80050
	USER_ACCOUNT_STATE_UNKNOWN("80050","未知账户状态","未知账户状态!"),
	//    该标的已经流标处理过 80051
	BID_ABORTED("80051","该标的已经流标处理过","该标的已经流标处理过!"),
	//    没有可清算的投标人,请查看投标人账户 80052
	NO_CAN_BE_SETTLED_BIDDER("80052","没有可清算的投标人,请查看投标人账户","没有可清算的投标人,请查看投标人账户!"),
	//    非法标的状态 80053
	INVALID_BID_STATE("80053","非法标的状态","非法标的状态!"),
	//    标的更新模式只允许NEW和UPDATE 80054
	INVALID_NOTIFY_BID_OPERATING_MODE("80054","标的更新模式只允许NEW和UPDATE","非法的标的更新!"),
	//    账户未激活:请检查是否已设置交易密码 80055
	USER_ACCUNT_STATE_INACTIVE_PWD("80055","账户未激活:请检查是否已设置交易密码","账户未激活:请检查是否已设置交易密码!"),
	//    商户未激活  80056
	BP_ACCOUNT_STATE_INACTIVE("80056","商户未激活","商户未激活!"),
	//    批量注册用户全部失败 80057
	BATCH_REGISTER_USER_ERROR("80057","批量注册用户全部失败","批量注册用户全部失败,请检查用户数据!"),
	//    用户全部已注册，不能重复注册 80058
	BATCH_REGISTER_ALL_EXISTS("80058","用户全部已注册,不能重复注册","用户全部已注册,不能重复注册!"),
	//    收款人不是投标人 80059
	CREDITOR_NOT_EXISTS_BID("80059","收款人不是投标人","收款人不是投标人!"),
	//    商户已激活 80060
    BP_ACCOUNT_STATE_ACTIVE("80060","商户已激活","商户已激活!"),
    //    商户已冻结 80061
    BP_ACCOUNT_STATE_FROZEN("80061","商户已冻结","商户已冻结!"),
    //    商户已被锁定，请联系管理员或等待自动解锁! 80062
    BP_ACCOUNT_STATE_LOCKED("80062","商户已被锁定,请联系管理员或等待自动解锁!","商户已被锁定,请联系管理员或等待自动解锁!"),
    //    商户已注销 80063
    BP_ACCOUNT_STATE_DESTROYED("80063","商户已注销","商户已注销!"),
    //    商户未知账户状态 80064
    BP_ACCOUNT_STATE_UNKNOWN("80064","商户未知账户状态","商户未知账户状态!"),
    /**
     * msg says the trade password is 6 digits; showmsg states the same rule in shorter wording.
     */
    DIGITAL_PASS_TYPE("80065","交易密码为6位数字","交易密码为6数字!"),
    MERCHANT_SETTLE_INFO_NOT_CONFIG("80066","商户周期结算信息未配置","商户周期结算信息未配置，请配置!"),
    MERCHANT_SETTLE_INFO_IS_Empty("80067","商户每日清算信息不存在","商户每日清算信息不存在，不需要进行结算!"),
    /**
     * 80068 to 80078 cover merchant setup: existence, licence number, card status, card price
     * limit, incomplete info, missing credentials, and store online or confirmed states.
     */
    BP_HAS_EXIST("80068","商户已存在","商户已存在"),
    BP_LICENCE_NO_CAN_NOT_EMPTY("80069","营业执照号不能为空","营业执照号不能为空"),
	BP_CARD_STATUS_ERROR("80070","商户卡状态异常","商户卡状态异常!"),
	BP_MERCHANT_CARD_PRICE_OVER_LIMIT("80071","商户卡金额超出限制","商户卡金额超出限制"),
	MERCHANT_COMPELET_INFO_FAILED("80072","商户完善信息失败!","商户完善信息失败!"),
	/**
	 * This code differs from 80072 in that its text names the missing step: the card must be
	 * verified before merchant information can be completed.
	 */
	MERCHANT_COMPELET_INFO_FAILED_FOR_VERIFY_CARD("80073","商户完善信息失败!需要先验卡!","商户完善信息失败!需要先验卡!"),
	MERCHANT_INFO_SEARCH_RESULT_IS_NONE("80074","查询不到该商户信息!","查询不到该商户信息!"),
	BP_NOT_UPLOAD_CREDENTIALS("80075","请先上传证件!","请先上传证件!"),
	BP_NOT_ONLINE("80076","店铺未上线!","店铺未上线!"),
	SEARCH_MERCHANT_ORDER_FAILED("80077", "查询商户订单失败!", "查询商户订单失败!"),
	BP_CONFIRM_ALREADY("80078", "店铺已认证", "店铺已认证!"),

	//	请求格式有误
	DEV_INVALID_REQUEST_FORMAT("96001","请求格式非法","无效请求,格式非法!"),
	//	无效api
	DEV_NO_SUCH_API("96002","无效api","无效请求,接口错误!"),
	//	缺少必要的请求参数
	DEV_LACK_OF_REQUEST_PARAM("96003","缺少必要的请求参数","无效请求,请求缺少参数type"),
	//	请求参数{0}有误
	DEV_INVALID_REQUEST_PARAM_FORMAT("96004","请求参数格式无效","无效请求,请求参数{0}格式错误!"),
	//	没有该设备
	DEV_NO_SUCH_DEVICE("96005","该设备尚未登记","该设备尚未登记"),
	//	不存在的商户
	INTERFACE_NO_SUCH_DEVELOPER("96006","该商户不存在","该商户不存在"),
	//	不正确的金额格式
	INTERFACE_INVALID_AMOUNT("96007","不正确的金额格式","不正确的金额格式"),
	//	没有该银行卡
	DEV_NO_SUCH_BANK_CARD("96008","没有该银行卡","没有该银行卡"),
	//	不正确的订单状态
	INTERFACE_INVALID_ORDER_STATE("96009","商户订单有误，不能支付","订单异常,请联系星河客服!"),
	//	不在白名单的银行卡
	BANK_CARD_NOT_IN_WHITE_LIST("96010","银行卡不在白名单","暂不支持此卡,换张卡试试!"),
	//	不正确的用户个人信息
	INVALID_USER_INFO("96011","个人信息有误","个人信息有误"),
	//	错误签名
	INVALID_SIGNATRUE("96012","无效签名","无效签名"),
	/**
	 * msg names the malformed userAgent, but showmsg only says the request was abnormal and to
	 * contact support. The user never sees which field failed.
	 */
	USER_AGENT_FORMAT_NOT_CORRECT("96013","userAgent格式错误","请求异常,请联系星河客服!"),
	//	不支持的支付类型
	BANK_CARD_UNSUPPORTED_PAY_TYPE("96014","银行卡不支持的支付类型","该银行卡不支持当前业务!"),
	//	支付关闭
	PAY_CLOSED("96015","支付关闭","支付关闭"),
	//	不正确的商户审核信息
	INVALID_AUDIT("96016", "当前商户尚未通过审核或实名认证", "当前商户尚未通过审核或实名认证"),
	//	不正确的开发者银行账户
	INVALID_DEVELOPER_ACCOUNT("96017","该商户的银行账户无效","该商户的银行账户未开通"),
	//	劳务用户ID已存在
	BPC_ID_EXISTS("96018","不能重复注册用户","不能重复注册用户!"),
	//	用户不存在
	BPC_NOT_EXISTS("96019","该用户不存在","该用户不存在!"),
	//	修改密码老密码不存在 96021
	INTERFACE_OLDPASSWORD_WRONG("96021","旧密码不正确","旧密码不正确!"),
	//	不正确的用户审核信息 96022
	BPC_INVALID_AUDIT("96022","当前用户尚未通过审核或实名认证", "当前用户尚未通过审核或实名认证!"),
	//	仅支持本人银行卡 96023
	BANK_CARD_OWEN_SUPPORT("96023","仅支持本人银行卡","仅支持本人银行卡!"),
	//	不能重复绑定银行卡
	BANK_CARD_EXISTS("96024","不能重复绑定银行卡","不能重复绑定银行卡!"),
	//	订单列表总金额和明细金额不一致
	INTERFACE_AMBIGUOUS_AMOUNT("96025","总金额和明细金额累计不一致","总金额和明细金额累计不一致!"),
	//	劳务用户不是非个人用户组
	NOT_PERSONAL_USER("96026","非个人用户","非个人用户!"),
	//	银行卡绑定给其它用户
	BANK_CARD_BIND_WITH_OTHER("96027","银行卡绑定给其它用户","银行卡绑定给其它用户!"),
	//	付款人和收款人相同
	FROM_EQUAL_TO("96028","付款人不能同时为收款人","付款人不能同时为收款人!"),
	//	超出支付限额
	OUT_OFF_TRADE_LIMIT("96029","超出支付限额","超出支付限额!"),
	//	没有绑定快捷支付
	DEV_NO_FAST_PAYMENT("96030","没有绑定快捷支付","没有绑定快捷支付!"),
	//	债权人账户不存在
	BPC_CREDITOR_NOT_EXISTS("96031","债权人账户不存在","债权人账户不存在!"),
	//	借款人账户不存在
	BPC_DEBITOR_NOT_EXISTS("96032","借款人账户不存在","借款人账户不存在!"),
	//	当前用户尚未通过审核或实名认证
	INVALID_AUDIT_USER("96033","当前用户未通过审核或实名认证","当前用户未通过审核或实名认证!"),
	//	该商户不存在
	BP_NOT_EXISTS("96034","该商户不存在","该商户不存在!"),
	
	//交易流水异常
	INVALID_TRADE_SEQUENCE("96035","交易异常,非法资金流水","交易异常,请联系星河客服!"),
	
	//不是唯一的交易单号
	NO_UNIQUE_TRADE_NO("96036","不是唯一的交易单","交易异常,请联系星河客服!"),

    /**
     * Creating the trade record failed. showmsg asks the user to retry later rather than exposing
     * the record failure.
     */
    ADD_TRADE_SEQ_FAILED("96037", "创建交易流水失败","交易失败,请稍后重试"),
	//	收款用户不存在
	BPC_RECEIVER_NOT_EXISTS("96038","收款用户不存在","收款用户不存在"),
	//	身份证格式不正确
	DEV_INVALID_CERTNO("96039","身份证格式不正确","身份证格式不正确"),
	//	手机号码格式不正确
	DEV_INVALID_MOBILE("96040","手机号码格式不正确","手机号码格式不正确!"),
	/**
	 * Setting a trade password a second time is refused with this code. Changing a password has
	 * its own codes at 96021 (wrong old password) and 80027 (new equals old).
	 */
	TRADE_PASSWORD_BEAN_SETTED("96041","您已经设置过交易密码","您已经设置过交易密码!"),
	//	商户订单号重复
	BP_ORDER_ID_EXISTS("96042","订单号重复","订单重复,请重新下发订单!"),

	/**
	 * 96043 reports a badly formatted withdrawal amount and 96044 a card bound by someone else.
	 * Neither text says which value was wrong.
	 */
	WITHDRAW_AMOUNT_ERROR("96043","提现金额格式错误","提现金额格式错误!"),
	NON_ONESELF_BINDING_CARD("96044","非本人绑定银行卡","非本人绑定银行卡!"),
	//	订单发起人错误
	INVALID_REQ_USER("96045", "订单发起人错误", "订单发起人错误,请重新下发订单!"),
	//	银行卡校验无结果返回
	BANK_CARD_VERIFY_NO_RESPONSE("96046", "银行卡校验无结果返回", "银行卡校验无结果返回!"),
	//	您填写的姓名和银行卡信息与银行的账户信息不一致
	BANK_CARD_VERIFY_INFO_NOT_MATCH("96047", "您填写的姓名和银行卡信息与银行的账户信息不一致", "您填写的姓名和银行卡信息与银行的账户信息不一致!"),
	//	与之前收到的相同订单总金额不一致
	ORDER_AMOUNT_NOT_MATCH("96048","与之前收到的相同订单总金额不一致","与之前收到的相同订单总金额不一致,请重新下发订单!"),
	//	与之前订单的收款人信息前后不一致
	ORDER_RECEIVERS_NOT_MATCH("96049","与之前订单的收款人信息前后不一致","与之前订单的收款人信息前后不一致,请重新下发订单!"), 
	//	订单的收款人重复
	ORDER_RECEIVER_DUPLICATED("96050","订单的收款人重复","订单的收款人重复,请重新下发订单!"), 
	//	金额必须大于0
	INTERFACE_AMOUNT_LESS_EQUAL_ZERO("96051","金额必须大于0","金额必须大于0!"),
	//	重复订单的api_key与之前收到的不匹配
	API_KEY_NOT_MATCH("96052","重复订单的api_key与之前收到的不匹配","重复订单,应用标识与之前收到的不匹配,请重新下发订单!"),
	//	已完成签约代扣
	HAVE_BEEN_WITHHOLDING("96053","已完成签约代扣","已完成签约代扣!"), 
	//	借款人和债权人为同一人
	SAME_DEBITOR_CREDITOR("96054","借款人和债权人为同一人","借款人和债权人为同一人!"), 
	//	商户不能冻结自己的账户或资金
	CANNOT_FREEZE_BIZ_SELF("96055","商户不能冻结自己的账户或资金","商户不能冻结自己的账户或资金!"), 
	//	冻结资金失败
	FREEZE_MONEY_FAILED("96056","冻结资金失败","冻结资金失败!"), 
	//	解冻资金失败
	UNFREEZA_MONEY_FAILED("96057","解冻资金失败","解冻资金失败!"), 
	
	//	订单内部交易状态为不期望的状态
	TRADE_STATE_WAITING_ERROR("96058","订单内部交易状态为不期望的WAITING状态,请联系星河信息","交易异常,请联系星河客服!"),
	//	未知订单内部交易状态
	TRADE_STATE_UNKNOWN("96059","未知订单内部交易状态,请联系星河信息","交易异常,请联系星河客服!"),
	//	非本人银行卡
	BANK_CARD_CERT_NO_NOT_MATCH_CUSTOMER("96060","非本人银行卡","非本人银行卡!"),
	//	没有找到指定的卡更新提现额度
	NO_CARD_FOUND_TO_UPDATE_BALANCE("96061","没有找到指定的卡更新提现额度","更新银行卡提现额度失败,请联系星河客服!"),
	//	更新银行卡提现额度失败
	FAILED_UPDATING_CARD_BALANCE("96062","更新银行卡提现额度失败","更新银行卡提现额度失败!"),
	//	超过银行卡的提现额度
	CARD_BALANCE_INADEQUATE("96063","超过银行卡的提现额度","提现额度超出此卡限制!"),
	//	没有发现银行卡提现额度更新流水
	CARD_BALANCE_SEQ_NOT_FOUND("96064","没有发现银行卡提现额度更新流水","没有发现银行卡提现额度变动,请联系星河客服!"),
	//	银行卡提现额度大于零,不能删卡
	CARD_BALANCE_NOT_ZERO("96065","银行卡提现额度大于零,不能删卡","此银行卡还有提现额度,不能删除!"),
	//	不正确的交易类型
	INVALID_TRADE_TYPE("96066","不正确的交易类型","不支持此类型的交易!"),
	//	卡索引错误
	CARD_ID_NOT_NUMBER("96067","卡索引错误","没有此银行卡ID!"),
	//	没有找到该卡银行信息
	CARD_BANK_INFO_NOT_FOUND("96068","没有找到该卡银行信息","没有找到该卡银行信息!"),
	//	一般转账的付款人必须是商户
	TRANSFER_FROM_USER_MUST_BE_CUSTOMER("96069","一般转账的付款人必须是商户","只有商户才能一般转账!"),
	//	商户不允许用银行卡提现
	WITHDRAW_MUST_BE_CUSTOMER("96070","商户不允许用银行卡提现","商户不允许用银行卡提现!"),
	//	一般转账的交易流水和收款人数量不相等
	TRANSFER_MISSING_TRADE_SEQS("96071","一般转账的交易流水和收款人数量不相等","一般转账异常,请联系星河客服!"),
	//	此功能不支持商户操作,请在商户管理平台操作
	ACTION_UNSUPPORTED_BP("96072","此功能不支持商户操作,请在商户管理平台操作!","此功能不支持商户操作,请在商户管理平台操作!"),
	//	银行卡没有签订代扣协议
	BANK_CARD_NOT_SUPPORT_WITHHOLDING("96073","银行卡没有签订代扣协议","银行卡没有签订代扣协议!"),
	//	银行卡没有签订代付协议
	BANK_CARD_NOT_SUPPORT_AGENT_WITHDRAW("96074","银行卡没有签订代付协议","银行卡没有签订代付协议!"),
	//	没有绑定银行卡,不能做业务
	BANK_CARD_NOT_BINDED("96075","没有绑定银行卡,不能做业务","没有绑定银行卡,不能做业务!"),
	//	没有绑定手机号,不能发短信
	NOT_BIND_MOBILE("96076","没有绑定手机号,不能发短信","没有绑定手机号,不能发短信!"),
	//代扣请求已经接收,等待短信回执确认
	WITHHOLDING_REQUEST_ACCEPTED("96077","代扣请求已经接收,等待短信回执确认","代扣请求已经接收,等待短信回执确认!"),
	//	商户不允许用银行卡充值
	RECHARE_MUST_BE_CUSTOMER("96078","商户不允许用银行卡充值","商户不允许用银行卡充值!"),
	//	上传手机号码与绑定的卡手机号不一致
	BANKMOBILE_INCONSISTENT("96079","上传的手机号码与绑定的卡手机号不一致","手机号码与绑定的卡手机号不一致!"),
	//	上传用户姓名与绑定的卡用户姓名不一致
	BANKUSERNAME_INCONSISTENT("96080","上传的用户姓名与绑定的卡用户姓名不一致","上传的用户姓名与绑定的卡用户姓名不一致!"),
	//	上传证件类型与绑定的卡的证件类型不一致
	CERTTYPE_INCONSISTENT("96081","上传的证件类型与绑定的卡的证件类型不一致","上传的证件类型与绑定的卡的证件类型不一致!"),
	//	上传证件号与绑定的卡的证件号不一致
	CERTNO_INCONSISTENT("96082","上传的证件号与绑定的卡的证件号不一致","上传的证件号与绑定的卡的证件号不一致!"),

	DUPLICATE_SET_WITHHOLD_COLLECION("96083","重复设置代扣、代付","代扣、代付已经开通过!"),
	/**
	 * Repeated-order checks each have their own code: amount at 96048, receivers at 96049, API key
	 * at 96052, order type here, transaction type at 96089 and card at 96091. Every showmsg asks
	 * the caller to resend the order.
	 */
	ORDER_TYPE_NOT_MATCH("96084","重复订单,但订单类型不匹配","重复订单,与之前的订单类型不匹配,请重新下发订单!"),
	DEV_NO_SUCH_BIZ_ACCOUNT("96085","没有该对公账户","没有该对公账户!"),
	BID_NO_EFFECTIVE("96086","标的未生效,不能还款!","标的未生效,不能还款!"),
	BID_EFFECTIVETIME_FORMAT_ERROR("96087","标的生效时间格式错误!","标的生效时间错误!"),
	NOT_ENTERPRISE_USER("96088","非企业用户","非企业用户!"),

	ORDER_TRANSACTION_TYPE_NOT_MATCH("96089","重复订单,但订单的事务类型不匹配","重复订单,与之前事务类型不匹配,请重新下发订单!"),

	CARD_OF_SMS_WITHHOLDING_MUST_BINDED("96090","短信回执模式代扣的银行卡必须已经绑定","请先绑定银行卡,然后才能做此业务!"),
	DUPLICATE_ORDER_WITH_DIFFERENT_CARD("96091","重复订单的银行卡信息和之前的不一致","重复订单,与之前的银行卡信息不一致,请重新下发订单!"),
	/**
	 * 96092 says access tokens are not enabled for the merchant and key. 96093 and 96094 keep the
	 * technical cause in msg and show only a generic failure in showmsg.
	 */
	ACCESS_TOKEN_NOT_ENABLED("96092","商户和api key不支持ACCESS TOKEN功能", "商户和api key不支持ACCESS TOKEN功能"),
	ACCESS_TOKEN_GENERATING_ERROR("96093", "生成ACCESS TOKEN时发生错误，请联系星河客服!", "处理失败，请联系星河客服!"),
	ACCESS_TOKEN_GENERATING_NULL("96094", "生成ACCESS TOKEN时返回null, 请联系星河客服!", "处理失败, 请联系星河客服!"),

	NEED_CHANNEL_API("96098","需要指定渠道API", "资金渠道错误,请联系星河客服"),
	/**
	 * msg distinguishes a wrong token from an expired one only in wording, while showmsg tells the
	 * user the operation timed out and to start again.
	 */
	ACCESS_TOKEN_ERROR("96100","ACCESS TOKEN错误或过期", "操作超时，请重新操作"),
    DEVICE_REGISTER_INFO_ERROR("96108","设备未关联内部账号","注册信息异常，请重新注册设备！"),
    TRADE_INFO_HAD_SYNC("96110","交易信息已同步处理，不执行同步处理","交易信息已同步处理，不执行同步处理"),
    INVALID_PROFIT_TYPE("96111","无效的分润类型","暂不支持此分润类型"),
    INVALID_PROFIT_PROPORTION("96112","无效的分润比例","暂不支持此分润比例"),
    PROFIT_RATE_UNPROCESS("96113","未达到下次分润时间点,本次不做分润处理","未达到下次分润时间点,不能做分润处理"),
    /**
     * 96114 reports failure of the four-element card check. 96116 to 96119 cover SMS withholding,
     * where timeout, refusal, waiting and illegal state each get their own code.
     */
    BANK_CARD_VERIFY_FOUR_KEY_FAILED("96114","银行卡4要素验证未通过","银行卡4要素验证未通过"),
    BID_TOTAL_REPAY_AMOUNT_EXCEED("96115","还款总金额超过设定金额", "还款总金额超过设定金额"),
    SMS_WITHHOLDING_TIMEOUT("96116","短信代扣收回执超时", "短信代扣收回执超时"),
    SMS_WITHHOLDING_UNACCEPT("96117","短信代扣被客户拒绝", "短信代扣被客户拒绝"),
    SMS_WITHHOLDING_WAITING("96118","短信代扣为等待客户回执状态", "短信代扣为等待客户回执状态"),
    SMS_WITHHOLDING_UNKNOWN("96119","短信代扣非法状态,请联系星河客服处理!", "短信代扣非法状态,请联系星河客服处理!"),
    USER_ACCOUNT_PWD_NOT_EMPTY("96120","用户资金账户密码不为空！", "用户资金账户密码不为空！"),
    /**
     * The 970xx run reports reconciliation-file outcomes. 97003 is not a failure: its text says
     * the file was already split and processing should go straight to the blending step.
     */
    CHECKFILE_NOT_FOUND("97001", "对账文件不存在", "对账文件不存在"),
    SUCCESS_ORDER_NOT_FOUND("97002", "对账文件中没有合法的订单数据", "对账文件中没有合法的订单数据"),
    CHECKFILE_ALREADY_SPLITED("97003", "该对账文件已分割，直接进行流水勾兑", "该对账文件已分割，直接进行流水勾兑"),
    CHECKFILE_SPLIT_FAIL("97004", "对账文件分割失败", "对账文件分割失败"),
    SAVE_FILEPARSE_RESULT_FAIL("97005", "保存对账文件分割结果失败", "保存对账文件分割结果失败"),
    CHANNLE_RECON_UNFINISHED("97006", "渠道对账未完成，不能进行清算", "渠道对账未完成，不能进行清算"),
    PARSE_CONFIG_FILE_NOT_EXIST("97007", "解析配置文件不存在", "解析配置文件不存在，不进行解析"),
    /**
     * 97008 marks that the channel does no reconciliation on weekends, so the text says nothing is
     * processed rather than reporting an error.
     */
    WEEKENDS_NOT_RECONCILIATION("97008", "渠道周末不进行对账", "渠道周末不进行对账，对账不进行处理"),
    /**
     * The 971xx run reports blending of order records against channel records. 97108 refuses a
     * second reconciliation of an already checked record.
     */
    BLENDING_NO_ORIGINAL_ORDER_SEQ("97101", "没有原始订单流水", "没有原始订单流水"),
    BLENDING_NO_FUND_ORDERS("97102", "没有资金渠道订单流水", "没有资金渠道订单流水"),
    BLENDING_ORDER_SEQ_STATE_NOT_ALLOW_BLENDING("97103", "订单流水状态不为等待支付", "订单流水状态不为等待支付"),
    BLENDING_ERROR_FUND_ORDER_STATE("97104", "资金渠道订单流水状态非法", "资金渠道订单流水状态非法"),
    BLENDING_BLEND_ORDER_SEQ_STATE_FAILED("97105", "勾兑订单流水状态失败，没有可以勾兑的订单流水", "勾兑订单流水状态失败，没有可以勾兑的订单流水"),
    BLENDING_AMOUNT_NOT_MATCH("97106", "资金渠道和星河的流水资金不匹配", "资金渠道和星河的流水资金不匹配"),
    BLENDING_FAILED_SET_IS_CHECK_STATE("97107", "设置对账状态失败", "设置对账状态失败"),
    BLENDING_ALREADY_CHECKED("97108", "已经对过账，不能重复对账", "已经对过账，不能重复对账"),
    BLENDING_NOT_SUPPORT_TRANS_TYPE("97109", "不支持的支付类型", "不支持的支付类型"),
    BLENDING_ORDER_STATE_NOT_ALLOW_BLENDING("97110", "订单状态不为处理中，不允许勾兑", "订单状态不为处理中，不允许勾兑"),

    SAME_CREDITOR_BIDDER("97111", "投标人和债权人为同一人", "投标人和债权人为同一人！"),

    /**
     * The 990xx run concerns prepaid cards, merchant listings, activities and reward rules, and
     * the personal, company and internal accounts.
     */
    PREPAID_CARD_MORE_THAN_LIMIT_OR_SOLD_OUT("99058", "该商户发行的预付卡已售完", "该商户发行的预付卡已售完"),
    BP_OFF_LINE("99059", "该商户已下架,请查看其他商户", "该商户已下架,您可以查看其他商户"),
    ALLOW_QUANTITY_IS_MUST("99060", "预付卡为次卡时,可购买次数和可使用次数为必输项", "预付卡为次卡时,可购买次数和可使用次数为必输项"),
    INVALID_QR_CODE("99061", "无效二维码","无效二维码"),
    MERCHANT_NOT_RELEASE_DISCOUNT("99062", "商户尚未发行次卡", "商户尚未发行次卡"),
    USER_NOT_BUY_DISCOUNT("99063", "用户没有可用的次卡", "用户没有可用的次卡"),
    HOUSE_NUMBER_TOO_LONG("99064", "商户门牌号长度超过25位", "商户门牌号长度超过25位"),
    PRODUCT_HAS_CANCEL_AFTER_VERIFICATION("99065", "体检卡已被使用", "体检卡已被使用"),

    CARD_NO_HAS_EXPIRE("99068", "体检卡已过期", "体检卡已过期"),
    NO_PARTICIPATE_ACTIVITY("99069", "没有参加活动资格", "您已参加该活动，不再享有活动资格"),
    /**
     * 99070 and 99071 differ in audience. For the merchant's shortfall, showmsg tells the buyer
     * the cards are sold out rather than naming the merchant's balance.
     */
    USER_LACK_DAQIAN_GOLD("99070", "用户星河金不足", "您的星河金余额不足，请参加平台活动获取星河金"),
    BP_LACK_DAQIAN_GOLD("99071", "商户星河金不足", "买卡的人太多了，卡都卖完了，此次再来吧"),
    TIME_OVERLAP("99072", "新增奖励规则与现有的活动规则有时间片的重叠", "新增奖励规则与现有的活动规则有时间片的重叠"),
    REWARD_RULE_NAME_HAS_EXIST("99073", "奖励规则的名称已存在", "奖励规则的名称已存在"),
    IN_PROGRESS_REWARD_RULE_CAN_OFFLINE("99074", "只有进行中的活动才能下架", "只有进行中的活动才能下架"),
    DELETE_REWARD_RULE_CAN_OFFLINE("99075", "只有未开始的活动才能删除", "只有未开始的活动才能删除"),
    /**
     * 99076's showmsg is identical to the msg of BANK_CARD_NOT_BINDED (96075). 99077's showmsg is
     * identical to the showmsg of USER_LACK_DAQIAN_GOLD (99070), so the displayed text does not
     * identify these constants.
     */
    EACCOUNT_INFO_NOT_FIND("99076", "未找到一级电子账户", "没有绑定银行卡,不能做业务"),
    EACCOUNT_SUBINFO_NOT_FIND("99077", "未找到二级电子账户", "您的星河金余额不足，请参加平台活动获取星河金"),
    CANCEL_BUY_PREPAID_CARD_ORDER("99078", "取消购买储值卡订单", "由于用户的预付卡余额不足，用户选择预付卡充值导致交易失败，请稍后再次收款。"),
    SELECT_ACTIVE("99079", "请选择一个活动名称", "请选择一个活动名称"),
    /**
     * Three runs of 14 constants list the same account kinds in the same order: not-exist at
     * 99080–99093, balance-insufficient at 99094–99107, and frozen-amount-insufficient at
     * 99108–99121. For example, PERSONAL_PREPAYCARD is 99081, 99095 and 99109, a step of 14.
     * Nothing in this enum derives one code from another, so adding a kind means adding one
     * constant to each run by hand.
     */
    ACCOUNT_NOT_EXIST_PERSONAL_BANKCARD("99080", "个人银行卡账户不存在", "个人银行卡账户不存在"),
    ACCOUNT_NOT_EXIST_PERSONAL_PREPAYCARD("99081", "个人预付卡账户不存在", "个人预付卡账户不存在"),
    ACCOUNT_NOT_EXIST_PERSONAL_SPECIAL_PREPAYCARD("99082", "个人特殊账户预付卡不存在", "个人特殊账户预付卡不存在"),
    ACCOUNT_NOT_EXIST_PERSONAL_PREFERENCE_PREPAYCARD("99083", "个人优惠账户预付卡不存在", "个人优惠账户预付卡不存在"),
    ACCOUNT_NOT_EXIST_PERSONAL_DAQIAN_GOLD_POINTS_ACCOUNT("99084", "个人星河金账户不存在", "个人星河金账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_BIZ_ACCOUNT("99085", "公司业务账户不存在", "公司业务账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_NORMAL_CASH("99086", "公司普通现金账户不存在", "公司普通现金账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_BUSINESS_CASH("99087", "公司商业现金账户不存在", "公司商业现金账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_PREPAYCARD_DEBT("99088", "公司预付卡负债账户不存在", "公司预付卡负债账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_CUSTOMIZED_CASH("99089", "公司自定义现金账户不存在", "公司自定义现金账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_PREPAYCARD_ASSETS("99090", "公司预付卡资产账户不存在", "公司预付卡资产账户不存在"),
    ACCOUNT_NOT_EXIST_COMPANY_DAQIAN_GOLD_POINTS_ACCOUNT("99091", "公司星河金账户不存在", "公司星河金账户不存在"),
    ACCOUNT_NOT_EXIST_INTERNAL_BIZ_ACCOUNT("99092", "内部业务账户不存在", "内部业务账户不存在"),
    ACCOUNT_NOT_EXIST_INTERNAL_DAQIAN_GOLD_ACCOUNT("99093", "内部星河金账户不存在", "内部星河金账户不存在"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_PERSONAL_BANKCARD("99094", "个人银行卡账户余额不足", "个人银行卡账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_PERSONAL_PREPAYCARD("99095", "个人预付卡账户余额不足", "个人预付卡账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_PERSONAL_SPECIAL_PREPAYCARD("99096", "个人特殊账户预付卡余额不足", "个人特殊账户预付卡余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_PERSONAL_PREFERENCE_PREPAYCARD("99097", "个人优惠账户预付卡余额不足", "个人优惠账户预付卡余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_PERSONAL_DAQIAN_GOLD_POINTS_ACCOUNT("99098", "个人星河金账户余额不足", "个人星河金账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_BIZ_ACCOUNT("99099", "公司业务账户余额不足", "公司业务账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_NORMAL_CASH("99100", "公司普通现金账户余额不足", "公司普通现金账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_BUSINESS_CASH("99101", "公司商业现金账户余额不足", "公司商业现金账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_PREPAYCARD_DEBT("99102", "公司预付卡负债账户余额不足", "公司预付卡负债账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_CUSTOMIZED_CASH("99103", "公司自定义现金账户余额不足", "公司自定义现金账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_PREPAYCARD_ASSETS("99104", "公司预付卡资产账户余额不足", "公司预付卡资产账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_COMPANY_DAQIAN_GOLD_POINTS_ACCOUNT("99105", "公司星河金账户余额不足", "公司星河金账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_INTERNAL_BIZ_ACCOUNT("99106", "内部业务账户余额不足", "内部业务账户余额不足"),
    BALANCE_AMOUNT_NOT_SUFFICIENT_INTERNAL_DAQIAN_GOLD_ACCOUNT("99107", "内部星河金账户余额不足", "内部星河金账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_PERSONAL_BANKCARD("99108", "个人银行卡账户冻结账户余额不足", "个人银行卡账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_PERSONAL_PREPAYCARD("99109", "个人预付卡账户冻结账户余额不足", "个人预付卡账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_PERSONAL_SPECIAL_PREPAYCARD("99110", "个人特殊账户预付卡冻结账户余额不足", "个人特殊账户预付卡冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_PERSONAL_PREFERENCE_PREPAYCARD("99111", "个人优惠账户预付卡冻结账户余额不足", "个人优惠账户预付卡冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_PERSONAL_DAQIAN_GOLD_POINTS_ACCOUNT("99112", "个人星河金账户冻结账户余额不足", "个人星河金账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_BIZ_ACCOUNT("99113", "公司业务账户冻结账户余额不足", "公司业务账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_NORMAL_CASH("99114", "公司普通现金账户冻结账户余额不足", "公司普通现金账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_BUSINESS_CASH("99115", "公司商业现金账户冻结账户余额不足", "公司商业现金账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_PREPAYCARD_DEBT("99116", "公司预付卡负债账户冻结账户余额不足", "公司预付卡负债账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_CUSTOMIZED_CASH("99117", "公司自定义现金账户冻结账户余额不足", "公司自定义现金账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_PREPAYCARD_ASSETS("99118", "公司预付卡资产账户冻结账户余额不足", "公司预付卡资产账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_COMPANY_DAQIAN_GOLD_POINTS_ACCOUNT("99119", "公司星河金账户冻结账户余额不足", "公司星河金账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_INTERNAL_BIZ_ACCOUNT("99120", "内部业务账户冻结账户余额不足", "内部业务账户冻结账户余额不足"),
    FREEZE_AMOUNT_NOT_SUFFICIENT_INTERNAL_DAQIAN_GOLD_ACCOUNT("99121", "内部星河金账户冻结账户余额不足", "内部星河金账户冻结账户余额不足"),
    /**
     * The frozen-account codes 99122 to 99124 exist only for the three DAQIAN gold kinds, not for
     * all fourteen account kinds above.
     */
    FROZEN_PERSONAL_DAQIAN_GOLD_POINTS_ACCOUNT("99122", "个人星河金账户被冻结", "个人星河金账户被冻结"),
    FROZEN_COMPANY_DAQIAN_GOLD_POINTS_ACCOUNT("99123", "公司星河金账户被冻结", "公司星河金账户被冻结"),
    FROZEN_INTERNAL_DAQIAN_GOLD_POINTS_ACCOUNT("99124", "内部星河金账户被冻结", "内部星河金账户被冻结"),
    CANCEL_ORDER_PAY_BY_USER("99125", "用户取消订单支付", "用户取消订单支付"),
    CANCEL_ORDER_PAY_BY_BP("99126", "商户取消订单收款", "商户取消订单收款"),
    BPINFO_OFF_LINE("99127", "该商户已下架", "该商户已下架"),
    /**
     * msg carries no placeholder, but showmsg has two {0} slots. Both carry index 0, so they take
     * one and the same argument, and getShowmsg returns them unfilled.
     */
    NUMBER_BEEN_BOUNDED("99128", "该号已绑定，请更换其他号", "该{0}号已绑定，请更换其他{0}号"),
    UNBIND_THIRD_PARTY_FAIL("99129", "解绑第三方账号失败", "解绑第三方账号失败"),
    /**
     * Paying the same order twice with different payment methods is refused here. showmsg tells
     * the user to order again or reuse the earlier method.
     */
    TWO_REQUEST_USE_DIFFERENT_PAY_WAY("99130", "支付时两次请求同一订单,请求方式不一致", "请重新订购或者使用上一次支付方式"),
    USER_HAS_SECURITY_QUESTIONS_ALREADY("99131", "用户已经设置过密保问题,如需变更请修改密保问题", "用户已经设置过密保问题,如需变更请修改密保问题"),
    USER_HAS_NOT_SECURITY_QUESTIONS_ALREADY("99132", "用户没有设置过密保问题", "用户没有设置过密保问题"),
    SECRET_ANSWERS_INCONSISTENCY("99133", "密保答案不一致", "密保答案不一致"),
    NOT_FOUND_SECURITY_QUESTIONS("99134", "找不到对应的密保问题", "找不到对应的密保问题"),
    SECURITY_QUESTIONS_DUPLICATE("99135", "密保问题重复", "密保问题重复"),
    PAY_WAY_ERROR("99136", "支付方式错误", "支付方式错误"),
    VERIFY_CARD_TOKEN_HAS_EXPIRED("99137", "验卡token已过期", "验卡token已过期"),
    CARD_NOT_BELONG_TO_SHOP("99138", "此卡非本店发行的预付卡", "此卡非本店发行的预付卡"),
    ORDER_TYPE_NOT_EXISTS("99139", "订单类型不存在", "订单类型不存在"),
    WEIXIN_INVALID_CODE("99140", "无效的code", "无效的code"),
    CARD_RUN_OUT("99141", "用户卡已消费过，不能重复消费", "用户卡已消费过，不能重复消费"),

    /**
     * 99147 refuses completing merchant information because of the merchant's state. 80072 and
     * 80073 cover failures of that same step for other reasons.
     */
    BP_STATUS_ERROR("99147", "商户状态错误，不可完善信息", "商户状态错误，不可完善信息"),


    /**
     * Codes from here are six digits long (one is seven), one more than the five-digit codes
     * above. String.valueOf(166667) yields "166667", so the int overload still reaches them.
     */
    SELLER_MOBILE_NOT_EXISTS("166667", "手机号还未注册，请先注册", "手机号还未注册，请先注册"),
    SELLER_ACCOUNT_ISFAIL("166668", "当前账户已失效", "当前账户已失效"),
    SELLER_LOGIN_FAIL("166669", "登录失败请重新登录", "登录失败请重新登录"),
    SELLER_MOBILE_ISNOTNULL("66610", "登录失败请重新登录", "登录失败请重新登录"),
    SELLER_MOBILE_ISNULL("166615", "请输入手机号", "请输入手机号"),
    SELLER_PASSWORD_ISNULL("166616", "请输入密码", "请输入密码"),
    SELLER_VERCODE_ISNULL("166617", "短信验证码不能为空!", "短信验证码不能为空!"),
    SELLER_PARAM_NULL_ERROR("166618", "参数异常", "参数异常!"),
    SELLER_REGISTER_FAIL("166619", "注册失败,请稍后重试", "注册失败,请稍后重试"),
    SELLER_IDENTITYCARD_IS_NULL("166620", "身份证编号不能为空!", "身份证编号不能为空!"),
    SELLER_FINANCE_IS_NULL("166621", "商户账户信息为空!", "商户账户信息为空!"),
    SELLER_NOW_ISLOGIN_OUT("166622", "当前账户已退出!", "当前账户已退出!"),
    SELLER_NOW_LOGINSTATE_ISFAIL("1700795", "当前登录状态已失效,请重新登录!", "当前登录状态已失效,请重新登录!"),
    SELLER_BANKCARD_ISNULL("166624", "密码不能为空!", "密码不能为空!"),
    SELLER_BUSINESSLICENCE_ISNULL("166625", "商户证照信息未录入!", "商户证照信息未录入!"),
    /**
     * 166626 to 166633 carry seller-side input rules in text only: current price no higher than
     * original price, card name of 2 to 6 Chinese characters, and password of 8 to 16 letters and
     * digits.
     */
    SELLER_CARD_PRICE_CHECK("166626", "卡现价不可大于原价!", "卡现价不可大于原价!"),
    SELLER_CARDNAME_LENGTH_CHECK("166627", "卡片名称最少2个中文,最多可输入6个中文!", "卡片名称最少2个中文,最多可输入6个中文!"),
    SELLER_FINANCE_NOT_ACTIVATE("166632", "请完善注册信息并激活账户!", "请完善注册信息并激活账户!"),
    SELLER_PASSWORD_CHECK_ERROR("166633", "密码格式错误，请输入至少8位~16位,由（字母和数字）组成!", "密码格式错误，请输入至少8位~16位,由（字母和数字）组成!"),
    SELLER_STORE_PICTURE_AUDIT_INSERT_FAIL("166646", "环境图片信息添加失败!", "环境图片信息添加失败!"),
    SELLER_STORE_AUDIT_INSERT_FAIL("166647", "商户信息添加失败!", "商户信息添加失败!"),
    SELLER_STORE_BL_AUDIT_INSERT_FAIL("166648", "商户营业执照信息添加失败!", "商户营业执照信息添加失败!"),
    SELLER_STORE_PICTURE_UPLOAD_FAIL("166649", "商户图片上传失败!", "商户图片上传失败!"),
    SELLER_STORE_PICTURE_AUDIT_UPDATE_FAIL("166650", "环境图片信息修改失败!", "环境图片信息修改失败!"),
    SELLER_STORE_AUDIT_UPDATE_FAIL("166651", "商户信息修改失败!", "商户信息修改失败!"),
    SELLER_STORE_BL_AUDIT_UPDATE_FAIL("166652", "商户营业执照信息修改失败!", "商户营业执照信息修改失败!"),

    SELLER_STORE_BL_AUDIT_DELUPDATE_FAIL("166653", "商户营业执照图片信息删除修改失败!", "商户营业执照图片信息删除修改失败!"),

    SELLER_STORE_LOGO_AUDIT_DELUPDATE_FAIL("166654", "商户LOGO图片信息删除修改失败!", "商户LOGO图片信息删除修改失败!"),

    SELLER_STORE_PICTURE_AUDIT_DELUPDATE_FAIL("166655", "商户环境图片信息删除修改失败!", "商户环境图片信息删除修改失败!"),
    SELLER_STORE_BANKCARD_UPDATE_FAIL("166656", "商户银行卡信息修改失败!", "商户银行卡信息修改失败!"),
    SELLER_INCORRECT_VER_CODE_FAIL("166657", "验证码不存在或者过期!", "验证码不存在或者过期!"),
    SELLER_MOBILE_NOT_EXIST("166658", "手机不存在!", "手机不存在!"),
    SELLER_LOGIN_PASSWORD_ERROR("166660", "请输入正确的密码!", "请输入正确的密码"),
    SELLER_ACCOUNT_NOTFID_REGISTER("166661", "当前账户还未完成注册流程，请先注册!", "当前账户还未完成注册流程，请先注册!"),
    SELLER_UPLOAD_PICTURE_SIZE_ERROR("166662", "上传图片大小超过限制!", "上传图片大小超过限制!"),
    USER_MOBILE_IS_NOT_FOUND("166663", "未发现该用户信息,请输入正确的手机号", "未发现该用户信息,请输入正确的手机号"),
    USER_MOBILE_IS_NULL("166664", "查询该用户服务明细为空", "查询该用户服务明细为空"),

    TRADE_DESC_IS_NULL("166665", "未查询到交易记录", "未查询到交易记录"),
    SELLER_CASH_RECORD_IS_NOT_FOUND("166677", "未查询到该商户的提现记录", "未查询到该商户的提现记录"),
    SELLER_IDENTITY_NAME_IS_NULL("166684", "请输入姓名", "请输入姓名"),
    SELLER_IDENTITY_NO_IS_NULL("166685", "请输入身份证号", "请输入身份证号"),
    SELLER_BANKCARD_NO_IS_NULL("166686", "请输入银行卡号", "请输入银行卡号"),
    SELLER_IDENTITY_NAME_CHECK_ERROR("166687", "请输入正确的姓名", "请输入正确的姓名"),
    SELLER_GETINFO_BY_SESSIONID_ERROR("166688", "获取当前商户信息异常，请重新登录!", "获取当前商户信息异常，请重新登录!"),
    SELLER_STOREINFO_IS_NULL("166689", "获取店铺信息异常!", "获取店铺信息异常!"),
    ILLEGAL_ORDER_NO("166722", "无效的订单编号,请输入有效的订单号", "无效的订单编号,请输入有效的订单号"),
    ILLEGAL_TRADE_TYPE("166723", "无效的交易类型,请输入与订单号匹配的交易类型", "无效的交易类型,请输入与订单号匹配的交易类型"),
    IS_REFUNDED("166724", "已退款，不能再次退款", "已退款，不能再次退款"),
    /**
     * The text requires the paid amount to be an integer. Other amount format problems use
     * AMOUNT_FORMAT_ERROR (66602) or INTERFACE_INVALID_AMOUNT (96007).
     */
    PAYED_AMOUNT_INVALID("166725", "非法金额,付款金额必须是整数", "非法金额,付款金额必须是整数"),
    QR_CODE_FORMAT_ERROR("166731", "二维码格式错误", "二维码格式错误"),
    /**
     * page_no and page_size each get their own code, so a caller can report which paging parameter
     * was not an integer.
     */
    SELLER_CARD_PAGE_NO_IS_ERROR("166732", "查询信息页page_no参数必须为整数字!", "查询信息页page_no参数必须为整数字!"),
    SELLER_CARD_PAGE_SIZE_IS_ERROR("166733", "查询信息页page_size参数必须为整数字!", "查询信息页page_size参数必须为整数字!"),
    SELLER_PUB_PARAM_IS_NULL("166739", "获取公共配置信息为空,未配置公共配置信息!", " 获取公共配置信息为空,未配置公共配置信息!"),
    SELLER_PUB_CAT_IS_NULL("166740", "获取商户的分类信息为空,未配置商户分类信息!", " 获取商户的分类信息为空,未配置商户分类信息!"),
    SELLER_PUB_BANKS_IS_NULL("166741", "获取银行信息为空,未配置银行信息!", " 获取银行信息为空,未配置银行信息!"),
    SELLER_CLEAN_TOKEN_FAIL("166644", "清空token失败!", "清空token失败!"),
    SELLER_AUDIT_NO_ERROR("166645", "审核编号格式错误!", "审核编号格式错误!"),
    SHOPPING_CART_NO_DATA("166828", "该用户未查询到对应的购物车信息！", "该用户未查询到对应的购物车信息！"),
    MESSAGE_RECORD_NO_DATA("166843", "该用户未查询到对应的消费记录！", "该用户未查询到对应的消费记录！"),

    PAY_CODE_NOT_EXIST("166845", "用户消费pay_code不存在!", "用户消费pay_code不存在!"),

    CODE_NOT_EXIST("47220", "付款码或收款码已失效，请重新获取!", "付款码或收款码已失效，请重新获取!"),

    /**
     * Also the fallback of getErrorCode. getErrorCode("99999") returns this same constant, so a
     * caller cannot tell an explicit 99999 from an unmatched code. The semicolon ends the constant
     * list and must stay after the last constant.
     */
    ERROR_UNKOWN("99999","未知错误","未知错误"); //	未知错误


	/**
	 * Lookup key compared by getErrorCode. It is not final and setCode can replace it at runtime.
	 */
	private String code ;

	/**
	 * Message text. Where it differs from showmsg it tends to name the internal cause, as in
	 * NO_CACHE_AVAILABLE or SYSTEM_ERROR.
	 */
	private String msg;

	/**
	 * Second text, which may contain {0} slots that this enum never fills.
	 */
	private String showmsg ;




	public String getCode() {
		return code;
	}

	/**
	 * Changes the code of the shared constant for every holder. After ORDER_CLOSED.setCode("x"),
	 * getErrorCode("80002") returns ERROR_UNKOWN and getErrorCode("x") returns ORDER_CLOSED.
	 * Setting null makes getErrorCode throw NullPointerException for any lookup that reaches this
	 * constant before an earlier match.
	 */
	public final void setCode(String code){
		this.code = code ;
	}

	public String getMsg() {
		return msg;
	}
	/**
	 * Overwrites msg on the single shared instance, so toString and every later getMsg see the new
	 * text.
	 */
	public void setMsg(String msg){
		this.msg = msg ;
	}

	public String getShowmsg() {
		return showmsg;
	}

	/**
	 * Overwrites showmsg on the shared instance. Any {0} slot in the replacement is kept as
	 * written.
	 */
	public void setShowmsg(String showmsg){
		this.showmsg = showmsg ;
	}



	/**
	 * Enum constructors are implicitly private. This one runs once per constant while the class
	 * initialises, in declaration order, and stores the three strings as given without checking
	 * them.
	 */
	ErrorCode(String code,String msg, String showmsg){
		this.code = code;
		this.msg = msg ;
		this.showmsg = showmsg ;

	}


	/**
	 * Linear search: each call walks values(), a fresh copy of every constant, until the first
	 * code that equals value ignoring case. Because every code here is digits, ignoring case
	 * changes nothing. A null value equals no code and yields ERROR_UNKOWN, and no trimming is
	 * done, so " 10000" also yields ERROR_UNKOWN.
	 */
	public static ErrorCode getErrorCode(String value){
		for(ErrorCode code : ErrorCode.values()){
			// First match wins: if two constants ever shared a code, the one declared earlier
			// would always be returned.
			if(code.getCode().equalsIgnoreCase(value)){
				return code ;
			}
		}
		// Reached when no code matched, including for null, empty or padded input.
		return ERROR_UNKOWN ;
	}

	/**
	 * Converts the number with String.valueOf and reuses the string lookup. For example, 80002
	 * becomes "80002" and returns ORDER_CLOSED. A negative number yields a string such as "-1"
	 * that no code equals, so it returns ERROR_UNKOWN.
	 */
	public static ErrorCode getErrorCode(int value){

		return getErrorCode(String.valueOf(value));
	}


	@Override
	public String toString() {
		// For example, ORDER_CLOSED prints as "80002(订单已经关闭,交易订单已取消!)". name() still returns the
		// constant name, and valueOf works by name, so valueOf("80002") throws
		// IllegalArgumentException where getErrorCode("80002") succeeds.
		return this.code+"("+this.msg+","+this.showmsg+")";
	}
}
