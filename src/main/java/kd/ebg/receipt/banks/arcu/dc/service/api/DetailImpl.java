/*
 * Queries an account's transactions over a date range from the bank page by page, using the
 * B2EACTransQry message. process resets the paging state, then repeatedly calls the inherited
 * doBiz and collects each page's details until the last-page flag is set. pack writes the current
 * start index and page size into the request XML. parse advances the index, decides from the
 * reported total whether more pages remain, and turns each returned Map element into a DetailInfo.
 * The index and flag are instance state, so one instance serves one query at a time.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * 指定日期交易明细查询 (分页获取明细列表)
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail {

    private static final String DETAIL_CODE = "B2EACTransQry";
    private static EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);
    /**
     * Page size sent as QueryCount, and also the step by which the start index grows after each
     * page.
     */
    private int pageSize = 20;

    @Override
    public List<DetailInfo> process(BankDetailRequest request) {
        // Index 0 and lastPage false must be reset here; a reused instance would otherwise
        // continue from a previous query's index or stop after one page.
        setCurrentPage("0");
        setLastPage(false);
        List<DetailInfo> response = new ArrayList<>();
        // Runs at least once and ends when parse leaves the last-page flag true: on the final
        // page, on a non-success code, or when the response has no List.
        do {
            EBBankDetailResponse doResponse = this.doBiz(request);
            List<DetailInfo> result = doResponse.getDetails();
            response.addAll(result);
        } while (!isLastPage());
        return response;
    }

    @Override
    public String pack(BankDetailRequest request) {
        Element root = getCommonHeader(DETAIL_CODE, Sequence.gen8Sequence(), LocalDateTime.now());
        Element body = JDomUtils.addChild(root, "Body");

        JDomUtils.addChild(body, "AcNo", request.getAcnt().getAccNo());
        String startDate = request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String endDate = request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        JDomUtils.addChild(body, "BeginDate", startDate);
        JDomUtils.addChild(body, "EndDate", endDate);
        // Start index for this page: 0, then 20, 40 and so on.
        JDomUtils.addChild(body, "CurrentIndex", this.getCurrentPage());
        JDomUtils.addChild(body, "QueryCount", String.valueOf(this.pageSize));
        try {
            // Any serialization failure is rethrown as a service exception.
            return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        //默认设置成最后一页,在解析时判断是否是最后一页
        this.setLastPage(true);
        //下一页起始索引为当前索引加每页条数
        int nextPage = Integer.parseInt(getCurrentPage()) + this.pageSize;
        // The index advances before the response is checked, so it moves on even for an error
        // response; the last-page flag set above then stops paging anyway.
        setCurrentPage(nextPage);
        Element root = JDomUtils.string2Root(responseStr, "GBK");
        BankResponse bankResponse = parserCommonHeader(root);
        // Only return code 000000 counts as success; any other code yields an empty response.
        if (null != bankResponse.getResponseCode() && "000000".equals(bankResponse.getResponseCode())) {
            Element body = JDomUtils.getChildElement(root, "Body");
            //查询结果为空时没有List标签
            Element list = JDomUtils.getChildElement(body, "List");
            if (null == list) {
                return new EBBankDetailResponse();
            }
            String totalNum = JDomUtils.getChildText(body, "TotalNum");
            int total = Integer.parseInt(totalNum);
            // Example with TotalNum 45: after the first page nextPage is 20 and 45 > 20 keeps
            // paging; after the second it is 40 and paging continues; after the third it is 60,
            // which 45 does not exceed, so paging stops.
            if (total > nextPage) {
                this.setLastPage(false);
            }
            List<Element> mapList = list.getChildren("Map");
            List<DetailInfo> ret = new ArrayList<>(8);
            for (int i = 0; i < mapList.size(); i++) {
                Element e = mapList.get(i);
                String hostJnlNo = JDomUtils.getUnNullChildText(e, "HostJnlNo");
                String amount = JDomUtils.getUnNullChildText(e, "Amount");
                String payeeAcNo = JDomUtils.getUnNullChildText(e, "PayeeAcNo");
                String payerAcNo = JDomUtils.getUnNullChildText(e, "PayerAcNo");
                // DCFlag may be absent; then the comparison below is false and the payee account
                // stays the counterpart.
                String dcFlag = JDomUtils.getChildText(e, "DCFlag");
                // 贷方交易时对方账号取付款方账号
                if ("C".equalsIgnoreCase(dcFlag)) {
                    payeeAcNo = payerAcNo;
                }
                // The counterpart account is added to the element as DFZH before conversion, so it
                // appears in the JSON built from that element.
                JDomUtils.addChild(e, "DFZH", payeeAcNo);
                //以json形式获取明细内容，并封装到DetailInfo中
                String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(e);
                DetailInfo detailInfo = new DetailInfo();
                detailInfo.setJson(jsonStr);
                // The journal number, amount and counterpart account feed the receipt file name
                // and download parameters in the list handler.
                detailInfo.setUniqueSeq(hostJnlNo);
                detailInfo.setAmount(amount);
                detailInfo.setOppAccNo(payeeAcNo);
                ret.add(detailInfo);
            }
            return new EBBankDetailResponse(ret);
        }
        return new EBBankDetailResponse();
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("指定日期交易明细查询", "DetailImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        ARCUDCCommConfig config = (ARCUDCCommConfig) EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);
        // The access number from the per-login ARCUDCCommConfig is placed in the query string of
        // the endpoint URI.
        factory.setUri("/bweb/b2econnect.do?userPassword=" + config.getAccessNum() + "&SIGDATA=0");
    }

    /**
     * Builds the Message root with a Head holding the serial number, the request time as
     * yyyyMMddHHmmss and the transaction code; callers append the Body.
     */
    public static Element getCommonHeader(String transCode, String sequence, LocalDateTime requestDate) {
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "SerialNo", sequence);
        JDomUtils.addChild(head, "ReqTime", requestDate.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JDomUtils.addChild(head, "TrsCode", transCode);
        return root;
    }

    /**
     * Reads IBSReturnCode and IBSReturnMsg from Head into a BankResponse; parse compares the code
     * with 000000.
     */
    public static BankResponse parserCommonHeader(Element root) {
        BankResponse bankResponse = new BankResponse();
        Element head = JDomUtils.getUnNullChildElement(root, "Head");
        String returnCode = JDomUtils.getUnNullChildText(head, "IBSReturnCode");
        String returnMsg = JDomUtils.getUnNullChildText(head, "IBSReturnMsg");
        bankResponse.setResponseCode(returnCode);
        bankResponse.setResponseMessage(returnMsg);
        return bankResponse;
    }

}
