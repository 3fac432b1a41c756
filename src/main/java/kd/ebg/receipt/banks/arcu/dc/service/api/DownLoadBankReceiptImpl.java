/*
 * Downloads one electronic receipt file for a single transaction. The request body is empty. All
 * parameters travel in the URI that configFactory builds from running parameters, which the list
 * handler sets just before each call. The response text is logged and returned as a success
 * result.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

/**
 * 下载电子回单文件
 */
public class DownLoadBankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownLoadBankReceiptImpl.class);

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // Empty body: the account, date, journal number, amount and counterpart account are sent
        // only in the URI.
        return "";
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // The raw response is returned unchanged, without checking any return code.
        logger.info("返回的内容", responseStr);
        return BankReceiptResponseEB.success(responseStr);
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企下载回单ZIP文件", "DownLoadBankReceiptImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        ARCUDCCommConfig config = (ARCUDCCommConfig) EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);
        // 下载参数由回单列表处理时写入运行参数
        String uri = "/bweb/downloadFile.do?userPassword=" + config.accessNum + "&fileName="
                + RequestContextUtils.getRunningParam("fileName") + "&transCode=B2EAcTrsRecepitQry&AcNo="
                + RequestContextUtils.getRunningParam("AccNo") + "&TransDate="
                + RequestContextUtils.getRunningParam("TransDate") + "&HostJnlNo="
                + RequestContextUtils.getRunningParam("HostJnlNo") + "&Amount="
                + RequestContextUtils.getRunningParam("Amount") + "&PayeeAcNo="
                + RequestContextUtils.getRunningParam("PayeeAcNo");
        // Each call uses whatever values were stored last, so all six running parameters must be
        // set before every download.
        factory.setUri(uri);
    }
}
