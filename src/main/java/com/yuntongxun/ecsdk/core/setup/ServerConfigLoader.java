/*
 * Makes sure a server address file named sdk_server_config exists in the account storage
 * directory, trying three sources in turn. A downloaded config in StoragePaths.configDir is
 * decrypted and copied over; failing that, a raw resource named by ServerConfig is copied; failing
 * that, an XML file is generated from ServerConfig's built-in address lists. Before a downloaded
 * or resource config is written, its CodecUtil encoding is compared with the value kept under key
 * 22 of CCPPreferences, so an unchanged config is not rewritten. The generated path instead stores
 * a joined address list under that key and refreshes PreferencesCore.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.content.Context;

import com.yuntongxun.ecsdk.core.account.AccountStorageHolder;
import com.yuntongxun.ecsdk.core.account.CCPAccountStorage;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.ServerConfig.ServerType;
import com.yuntongxun.ecsdk.core.storage.CCPPreferences;
import com.yuntongxun.ecsdk.core.storage.StoragePaths;
import com.yuntongxun.ecsdk.core.util.AppInfo;
import com.yuntongxun.ecsdk.core.util.CodecUtil;
import com.yuntongxun.ecsdk.core.util.CryptoUtil;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Load server config file.
 *
 */
public class ServerConfigLoader {

    /**
     * Log Tag
     */
    private final static String logTag = ECLogger.getLogTag(ServerConfigLoader.class);

    /**
     * Append server host and port data to parent element
     *
     * @param element parent element
     * @param servers server entries, format %hostname%:%port%
     */
    private static void appendServerEntries(Document document, Element element,
            String... servers) {
        // A null or empty list leaves the element with no server children, so the section is
        // written empty.
        if (servers == null || servers.length == 0) {
            return;
        }
        for (String server : servers) {
            // Each entry must contain exactly one colon. "host:8085" gives a host and a port
            // child, while an entry with no port or with extra colons is skipped silently.
            String[] data = server.split(":");
            if (data.length != 2) {
                continue;
            }
            Element serverElement = document.createElement("server");
            Element hostElement = document.createElement("host");
            hostElement.setTextContent(data[0]);
            serverElement.appendChild(hostElement);
            Element portElement = document.createElement("port");
            portElement.setTextContent(data[1]);
            serverElement.appendChild(portElement);
            element.appendChild(serverElement);
        }
    }

    /**
     * 检查服务器配置文件
     */
    public static boolean prepareServerConfig() {
        // Account storage is initialised before its directory is used to build the target file.
        AccountStorageHolder.init();
        File read = new File(CCPAccountStorage.getStorageDir(), "sdk_server_config");
        if (loadDownloadedConfig(read)) {
            return true;
        }
        //load from app default config then from builtin default config.
        return copyFromRawResource(read) ? true : writeDefaultConfig(read);
    }

    /**
     * 判断要写入文件的数据是否有效。有效：包括CS配置信息、LVS配置信息和FileServer配置信息
     *
     * @param config xml format
     * @return true if the config contains the Connector, LVS and FileServer sections
     */
    private static boolean isValidConfig(final String config) {
        if (StringUtils.isEmpty(config)) {
            return false;
        }
        // Only a substring test: the three section names must appear somewhere in the text, and
        // the XML itself is not parsed.
        return config.contains("Connector")
                && config.contains("LVS")
                && config.contains("FileServer");
    }

    /**
     * 判断要写入的数据与偏好中保存的数据是否相同。不同时保存新的数据。<br>
     *
     * @param w result of server config to be writen.
     * @param f read file will be judge
     * @return true if the config has changed or the file is missing, so it should be written<br>
     *         false otherwise
     */
    private static boolean saveIfChanged(final String w, File f) {
        if (StringUtils.isEmpty(w)) {
            return false;
        }
        String encoded = CodecUtil.encode(w.getBytes());
        if (StringUtils.isEmpty(encoded)) {
            return false;
        }
        boolean shouldWriten = true;
        CCPPreferences matcher = CCPPreferences.getInstance();
        String withMatch = (String) matcher.getValue(22);
        // Writing is skipped only when a stored encoding exists, equals the new one and the file
        // is still there. A deleted file forces a rewrite even for identical content.
        if (!StringUtils.isEmpty(withMatch) && encoded.equals(withMatch) && f != null && f.exists()) {
            shouldWriten = false;
        }
        if (shouldWriten) {
            // The new encoding is recorded here, before the caller writes the file.
            matcher.setValue(22, encoded);
        }
        return shouldWriten;
    }

    /**
     * 初始化内置的服务器配置文件
     */
    private static boolean copyFromRawResource(File read) {
        final Context cxt = AppContextHolder.getContext();
        if (cxt == null) {
            ECLogger.logMessage(logTag, "read server config error context null");
            return false;// cannot continue
        }
        BufferedOutputStream bos = null;
        boolean success = false;
        String cfgResName = ServerConfig.getRawResourceName();
        // The id is looked up through AppInfo.resources and the app package name, and zero means
        // no raw resource of that name exists.
        int identifier = AppInfo.resources.getIdentifier(cfgResName, "raw", AppInfo.packageName);
        if (identifier <= 0) {
            ECLogger.error(logTag, "read server for app xml folder fail %d", identifier);
        } else {
            try {
                InputStream is = cxt.getResources().openRawResource(identifier);
                String xmlContent = StringUtils.readStream(is);
                // Nothing is written when the content is invalid or unchanged, yet success is
                // still set below. prepareServerConfig therefore stops here instead of generating
                // defaults; only a missing resource or an exception leads there.
                if (isValidConfig(xmlContent) && saveIfChanged(xmlContent, read)) {
                    if (read.exists()) {
                        //delete it
                        read.delete();
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(read, true));
                    bos.write(xmlContent.getBytes());
                    bos.flush();
                    bos.close();
                }
                success = true;
            } catch (Exception e) {
                ECLogger.logException(logTag, e, "get an Exception ");
            }
        }
        return success;
    }

    /**
     * 从文件获取服务器配置文件
     */
    private static boolean loadDownloadedConfig(File read) {
        File file = new File(StoragePaths.configDir, ServerConfig.getConfigFileName());
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        BufferedOutputStream bos = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            String fileResult = StringUtils.readStream(inputStream);
            // The downloaded file is stored encrypted and is decrypted with CryptoUtil before it
            // is validated.
            String result = CryptoUtil.decrypt("CONFIG_DECRYPT_KEY_PLACEHOLDER",
                    fileResult);
            //server addr check; an invalid or unchanged config is not written
            if (!isValidConfig(result) || !saveIfChanged(result, read)) {
                // Returning true here also covers an invalid decrypted config. The existing target
                // file is then kept and the raw resource is not tried.
                return true;
            }

            // The write happens only when the target already exists and can be deleted. If it is
            // missing, the method returns false and the caller moves on to the raw resource.
            if (read.exists() && read.delete()) {
                bos = new BufferedOutputStream(new FileOutputStream(
                        read, true));
                bos.write(result.getBytes());
                bos.flush();
                bos.close();
                return true;
            }
        } catch (Exception e) {
            ECLogger.logException(logTag, e, "get an Exception ");
        }
        return false;
    }

    /**
     * 写入服务器配置
     */
    private static boolean writeDefaultConfig(File r) {
        //write default config
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element root = document.createElement("ServerAddr");
            root.setAttribute("version", "1");

            Element cs = document.createElement("Connector");
            // Each section is filled from ServerConfig's defaults, giving a ServerAddr root with
            // version 1 and Connector, LVS and FileServer children, each holding server elements
            // with host and port.
            appendServerEntries(document, cs, ServerConfig.getServerAddresses(ServerType.CONNECTOR));
            root.appendChild(cs);

            Element lvs = document.createElement("LVS");
            appendServerEntries(document, lvs, ServerConfig.getServerAddresses(ServerType.LVS));
            root.appendChild(lvs);

            Element fs = document.createElement("FileServer");
            appendServerEntries(document, fs, ServerConfig.getServerAddresses(ServerType.FILE_SERVER));
            root.appendChild(fs);

            document.appendChild(root);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            DOMSource dom = new DOMSource(document);
            StreamResult sr = new StreamResult(r);
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets two-space indentation through the transformer's extension property, alongside
            // the INDENT flag above.
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.setOutputProperty(OutputKeys.METHOD, "xml");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(dom, sr);
            String [] csDefaults = ServerConfig.getServerAddresses(ServerType.CONNECTOR);
            String [] lsvDefaults = ServerConfig.getServerAddresses(ServerType.LVS);
            String [] fsDefaults = ServerConfig.getServerAddresses(ServerType.FILE_SERVER);
            // The lists are joined with commas and the sections are separated by " ,". For
            // example, {"a:1","b:2"}, {"c:3"} and {"d:4"} give "a:1,b:2 ,c:3 ,d:4", and this plain
            // string replaces the value saveIfChanged compares against.
            String cfg = StringUtils.join(csDefaults, ",") + " ," + StringUtils.join(lsvDefaults, ",") + " ,"
                    + StringUtils.join(fsDefaults, ",");
            CCPPreferences.getInstance().setValue(22, cfg);

            PreferencesCore.refresh(AppContextHolder.getContext());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // True is returned even after a caught exception, so a failed generation is not reported
        // to prepareServerConfig.
        return true;
    }
}
