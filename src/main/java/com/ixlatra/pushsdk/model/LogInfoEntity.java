/*
 * Holds one log record: version, service and priority codes, a creation time, app and id fields,
 * client device and network details, four IP strings, a trace id and a payload of type T. The
 * constructor fills the device fields and fixed defaults. Callers then set the service, priority,
 * ids, IPs and payload through the setters. toString renders every field in declaration order,
 * with the payload last.
 */
package com.ixlatra.pushsdk.model;

import android.content.Context;

import com.ixlatra.pushsdk.utils.DeviceInfo;

/**
 * T is used only for pridata, the payload slot, which stays null until setPridata is called.
 */
public class LogInfoEntity<T> {

    //  field 1
    private int ver;        //  log version
    /**
     * serv and pri are never set by the constructor, so they stay 0 until setServ and setPri are
     * called.
     */
    private int serv;       //  service
    private int pri;        //  priority
    /**
     * Stamped once at construction in epoch milliseconds, so it records when the entity was built
     * rather than when it is sent; setTs overwrites it.
     */
    private long ts;        //  log create time

    //  field 2
    private String appId;   //  appId
    private String psId;    //  psId

    //  field 3
    private String agent;   //  client agent
    private String os;      //  client OS
    private String dev;     //  client dev
    private String arch;    //  client arch
    /**
     * ram, net, cpu and mem are all zeroed by the constructor and change only through their
     * setters.
     */
    private int ram;        //  client RAM
    private int net;        //  client network
    private float cpu;      //  cpu percent
    private float mem;      //  memory percent

    //  field 4
    private String cip;      //  client ip
    /**
     * lip is the only IP field the constructor sets, to an empty string; cip, rip and sip stay
     * null until set.
     */
    private String lip;      //  local ip
    private String rip;      //  remote ip
    private String sip;      //  server ip

    //  field 5
    private String tid;     //  session id, trace ID

    //  field 6
    private T pridata;

    /**
     * Each construction first calls DeviceInfo.init with the context and then copies the OS
     * version, device model and CPU architecture from DeviceInfo. ver is fixed at 1 and agent at a
     * constant string, both replaceable through setters.
     */
    public LogInfoEntity(Context context) {
        DeviceInfo.init(context);

        this.ver = 1;
        this.ts = System.currentTimeMillis();
        this.agent = "android-pspush-v4.0";
        this.os = DeviceInfo.getOSver();
        this.dev = DeviceInfo.getDeviceModel();
        this.arch = DeviceInfo.getCpuArch();
        this.ram = 0;
        this.net = 0;
        this.cpu = 0;
        this.mem = 0;
        this.lip = "";
    }

    /**
     * Static factory that does the same work as the constructor but returns the raw type, so the
     * caller supplies the payload later through setPridata.
     */
    public static LogInfoEntity build(Context context) {
        return new LogInfoEntity<>(context);
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getServ() {
        return serv;
    }

    public void setServ(int serv) {
        this.serv = serv;
    }

    public int getPri() {
        return pri;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getArch() {
        return arch;
    }

    public void setArch(String arch) {
        this.arch = arch;
    }

    public int getRam() {
        return ram;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public float getCpu() {
        return cpu;
    }

    public void setCpu(float cpu) {
        this.cpu = cpu;
    }

    public float getMem() {
        return mem;
    }

    public void setMem(float mem) {
        this.mem = mem;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getLip() {
        return lip;
    }

    public void setLip(String lip) {
        this.lip = lip;
    }

    public String getRip() {
        return rip;
    }

    public void setRip(String rip) {
        this.rip = rip;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public T getPridata() {
        return pridata;
    }

    public void setPridata(T pridata) {
        this.pridata = pridata;
    }


    @Override
    public String toString() {
        // Unset string fields print as 'null', so a fresh entity shows appId='null' and
        // tid='null'. The payload is rendered through its own toString under the key data.
        return "LogInfoEntity{" +
                "ver='" + ver + '\'' +
                ", serv=" + serv +
                ", pri=" + pri +
                ", ts=" + ts +
                ", appId='" + appId + '\'' +
                ", psId='" + psId + '\'' +
                ", agent='" + agent + '\'' +
                ", os='" + os + '\'' +
                ", dev='" + dev + '\'' +
                ", arch='" + arch + '\'' +
                ", ram=" + ram +
                ", net=" + net +
                ", cpu=" + cpu +
                ", mem=" + mem +
                ", cip='" + cip + '\'' +
                ", lip='" + lip + '\'' +
                ", rip='" + rip + '\'' +
                ", sip='" + sip + '\'' +
                ", tid='" + tid + '\'' +
                ", data=" + pridata +
                '}';
    }
}
