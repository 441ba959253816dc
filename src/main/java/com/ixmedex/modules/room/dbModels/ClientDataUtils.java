/*
 * Reads client rows from the DAO and returns fresh models with their stored fields decrypted,
 * checks whether a portal id already has a row, and marks one client as default by handing
 * encrypted flag values to the DAO. All three methods take the DAO as a parameter and keep no
 * state of their own apart from one shared static Cipher. decryptClients and saveEncryptedClient
 * both go through that cipher, so the values saveEncryptedClient sends and the values
 * decryptClients reads must come from the same Cipher class.
 */
package com.ixmedex.modules.room.dbModels;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;
import java.util.List;

public class ClientDataUtils {

    /**
     * Shared by every method here; decryptClients decrypts with it and saveEncryptedClient
     * encrypts with it.
     */
    private static Cipher cipher= new Cipher();

    /**
     * Builds new models instead of returning the DAO's objects, and copies only six fields.
     * table_id and every other field keep the constructor defaults, so table_id is 0 on each
     * result. An empty stored field skips decryption and becomes "": for example, an empty stored
     * isDefault yields "", not the model default "N".
     */
    public static ArrayList<ClientDataModel> decryptClients(ClientDao clientDao){
        ArrayList<ClientDataModel> clientDatas=new ArrayList<>();
        List<ClientDataModel> clientDataModels=clientDao.getAll();
        for (int i = 0; i < clientDataModels.size(); i++) {
            ClientDataModel clientData=new ClientDataModel();
            String portalID;
            // TextUtils.isEmpty is true for both null and "", so neither reaches decrypt. The
            // decrypted bytes become a String in the platform default charset and are trimmed, so
            // leading and trailing whitespace in the decrypted text is dropped.
            if (TextUtils.isEmpty(clientDataModels.get(i).getPortal_id()))
                portalID= "";
            else
                portalID=new String(cipher.decrypt(clientDataModels.get(i).getPortal_id())).trim();

            String clientName;
            if (TextUtils.isEmpty(clientDataModels.get(i).getClient_name()))
                clientName= "";
            else
                clientName=new String(cipher.decrypt(clientDataModels.get(i).getClient_name())).trim();

            String clientURL;
            if (TextUtils.isEmpty(clientDataModels.get(i).getUrl()))
                clientURL= "";
            else
                clientURL=new String(cipher.decrypt(clientDataModels.get(i).getUrl())).trim();

            String clientIsDefault;
            if (TextUtils.isEmpty(clientDataModels.get(i).getIsDefault()))
                clientIsDefault= "";
            else
                clientIsDefault=new String(cipher.decrypt(clientDataModels.get(i).getIsDefault())).trim();

            String clientVersion;
            if (TextUtils.isEmpty(clientDataModels.get(i).getVersion()))
                clientVersion= "";
            else
                clientVersion=new String(cipher.decrypt(clientDataModels.get(i).getVersion())).trim();

            String clientUname;
            if (TextUtils.isEmpty(clientDataModels.get(i).getUsername()))
                clientUname= "";
            else
                clientUname=new String(cipher.decrypt(clientDataModels.get(i).getUsername())).trim();

            clientData.setPortal_id(portalID);
            clientData.setClient_name(clientName);
            clientData.setUrl(clientURL);
            clientData.setIsDefault(clientIsDefault);
            clientData.setVersion(clientVersion);
            clientData.setUsername(clientUname);

            clientDatas.add(clientData);
        }

        return clientDatas;
    }

    /**
     * Scans every stored row and compares portal_id with equalsIgnoreCase, so "ABC" matches a
     * stored "abc". The loop stops at the first match, and an empty table returns false.
     */
    public static boolean isPortalIdRegistered(Context context, String portalID, ClientDao clientDao) {
        List<ClientDataModel> clientDataModels=clientDao.getAll();
        boolean isPresent = false;
        if (clientDataModels.size() > 0) {
            for (ClientDataModel clientDetailsModel : clientDataModels) {
                if (clientDetailsModel.getPortal_id().equalsIgnoreCase(portalID)) {
                    isPresent = true;
                    break;
                } else {
                    isPresent = false;
                }
            }
        }else
            isPresent = false;
        return isPresent;
    }


    // Makes the given client the default one; the stored values are encrypted.
    public static void saveEncryptedClient(ClientDataModel clientData, ClientDao clientDao){
        // The plain "Y" and "N" flags are encrypted and encoded the same way as the portal id, so
        // all arguments the DAO receives are encoded ciphertext.
        String portalId= com.ixmedex.commonutils.utils.Cipher.encodeToString(cipher.encrypt(clientData.getPortal_id()));
        String isDefalt= com.ixmedex.commonutils.utils.Cipher.encodeToString(cipher.encrypt("Y"));
        String isDefaltn= com.ixmedex.commonutils.utils.Cipher.encodeToString(cipher.encrypt("N"));

        // switchDefault runs before updateDefault, and no transaction is opened in this method.
        // Any exception from either call is printed and swallowed, so the caller is never told
        // whether either step took effect.
        try {
            clientDao.switchDefault(isDefaltn,isDefalt);
            clientDao.updateDefault(isDefalt,portalId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
