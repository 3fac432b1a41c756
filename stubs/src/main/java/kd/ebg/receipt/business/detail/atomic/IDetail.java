// Stand-in for the host's detail query service.
package kd.ebg.receipt.business.detail.atomic;

import java.util.List;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

public interface IDetail {
    List<DetailInfo> process(BankDetailRequest request);

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
