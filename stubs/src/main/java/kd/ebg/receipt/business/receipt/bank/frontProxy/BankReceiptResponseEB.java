// Stand-in for the host's receipt download result.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {
    private String data;

    public static BankReceiptResponseEB success(String data) {
        BankReceiptResponseEB response = new BankReceiptResponseEB();
        response.data = data;
        return response;
    }

    public String getData() {
        return data;
    }
}
