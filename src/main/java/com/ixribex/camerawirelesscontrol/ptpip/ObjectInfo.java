/*
 * Holds metadata for one stored object in public fields and converts it to and from a JSON string.
 * All fields start at zero or an empty string. The copy constructor and assign copy every field.
 * fromJsonString reads the same 18 keys that toJsonString writes, so the output of one can be read
 * by the other. Both return null on failure instead of throwing. equals and hashCode identify an
 * object by storage id, format, filename and dates only.
 */
package com.ixribex.camerawirelesscontrol.ptpip;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ObjectInfo的数据类
 * 字段为16位、32位整数以及String，可与JSON字符串互相转换
 **/

public class ObjectInfo {
    public int storageId = 0;
    public short objectFormat = 0;
    public short protectionStatus = 0;
    public int objectCompressedSize = 0;
    public short thumbFormat = 0;
    public int thumbCompressedSize = 0;
    public int thumbPixWidth = 0;
    public int thumbPixHeight = 0;
    public int imagePixWidth = 0;
    public int imagePixHeight = 0;
    public int imageBitDepth = 0;
    public int parentObject = 0;
    public short associationType = 0;
    public int associationDesc = 0;
    public int sequenceNumber = 0;
    public String filename = "";
    public String captureDate = "";
    public String modificationDate = "";

    public ObjectInfo(){}

    /**
     * Delegates to assign, so rhs must be non-null: assign reads its fields directly and would
     * throw a NullPointerException otherwise.
     */
    public ObjectInfo(ObjectInfo rhs){
        assign(rhs);
    }

    /**
     * Returns null rather than throwing when the text is not valid JSON or any of the 18 keys is
     * missing or unreadable, because every Exception is caught. Callers must check for null.
     */
    public static ObjectInfo fromJsonString(String jsondata){
        try{
            JSONObject jsonObject = new JSONObject(jsondata);

            ObjectInfo objectInfo = new ObjectInfo();

            objectInfo.storageId = jsonObject.getInt("storageId");
            // The 16-bit fields are read as int and narrowed to their low 16 bits, so 65535
            // becomes -1 and 65536 becomes 0. Values produced by toJsonString round-trip
            // unchanged, since shorts are written as their signed value.
            objectInfo.objectFormat = (short) jsonObject.getInt("objectFormat");
            objectInfo.protectionStatus = (short) jsonObject.getInt("protectionStatus");
            objectInfo.objectCompressedSize = jsonObject.getInt("objectCompressedSize");
            objectInfo.thumbFormat = (short) jsonObject.getInt("thumbFormat");
            objectInfo.thumbCompressedSize = jsonObject.getInt("thumbCompressedSize");
            objectInfo.thumbPixWidth = jsonObject.getInt("thumbPixWidth");
            objectInfo.thumbPixHeight = jsonObject.getInt("thumbPixHeight");
            objectInfo.imagePixWidth = jsonObject.getInt("imagePixWidth");
            objectInfo.imagePixHeight = jsonObject.getInt("imagePixHeight");
            objectInfo.imageBitDepth = jsonObject.getInt("imageBitDepth");
            objectInfo.parentObject = jsonObject.getInt("parentObject");
            objectInfo.associationType = (short) jsonObject.getInt("associationType");
            objectInfo.associationDesc = jsonObject.getInt("associationDesc");
            objectInfo.sequenceNumber = jsonObject.getInt("sequenceNumber");
            // The string fields use getString, so a missing key fails the whole parse instead of
            // defaulting to an empty string.
            objectInfo.filename = jsonObject.getString("filename");
            objectInfo.captureDate = jsonObject.getString("captureDate");
            objectInfo.modificationDate = jsonObject.getString("modificationDate");

            return objectInfo;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public ObjectInfo assign(ObjectInfo rhs){
        // A self-assignment skips the copy entirely. Strings are shared rather than duplicated,
        // which is enough because String is immutable.
        if(this != rhs){
            storageId = rhs.storageId;
            objectFormat = rhs.objectFormat;
            protectionStatus =rhs.protectionStatus;
            objectCompressedSize = rhs.objectCompressedSize;
            thumbFormat = rhs.thumbFormat;
            thumbCompressedSize = rhs.thumbCompressedSize;
            thumbPixWidth = rhs.thumbPixWidth;
            thumbPixHeight = rhs.thumbPixHeight;
            imagePixWidth = rhs.imagePixWidth;
            imagePixHeight = rhs.imagePixHeight;
            imageBitDepth = rhs.imageBitDepth;
            parentObject = rhs.parentObject;
            associationType = rhs.associationType;
            associationDesc = rhs.associationDesc;
            sequenceNumber = rhs.sequenceNumber;
            filename = rhs.filename;
            captureDate = rhs.captureDate;
            modificationDate = rhs.modificationDate;
        }

        // Returning this allows assign to be chained or used inline after construction.
        return this;
    }

    /**
     * Each field goes on its own line with a leading newline and space, so the result begins with
     * a line break.
     */
    public String description(){
    String desc;
    desc  = "\n StorageId: "+this.storageId;
    desc += "\n ObjectFormat: "+this.objectFormat;
    desc += "\n ProtectionStatus: "+this.protectionStatus;
    desc += "\n ObjectCompressedSize: "+this.objectCompressedSize;
    desc += "\n ThumbFormat: "+this.thumbFormat;
    desc += "\n ThumbCompressedSize: "+this.thumbCompressedSize;
    desc += "\n ThumbPixWidth: "+this.thumbPixWidth;
    desc += "\n ThumbPixHeight: "+this.thumbPixHeight;
    desc += "\n ImagePixWidth: "+this.imagePixWidth;
    desc += "\n ImagePixHeight: "+this.imagePixHeight;
    desc += "\n ImageBitDepth: "+this.imageBitDepth;
    desc += "\n ParentObject: "+this.parentObject;
    desc += "\n AssociationType: "+this.associationType;
    desc += "\n AssociationDesc: "+this.associationDesc;
    desc += "\n SequenceNumber: "+this.sequenceNumber;
    desc += "\n Filename: "+this.filename;
    desc += "\n CaptureDate: "+this.captureDate;
    desc += "\n ModificationDate: "+this.modificationDate;

    return desc;

    }

    @Override
    public boolean equals(Object obj){
        if(this == obj) return true;
        // instanceof also rejects null, so equals(null) returns false without a cast.
        if(!(obj instanceof ObjectInfo)) return false;

        ObjectInfo objInfo = (ObjectInfo)obj;

        // Sizes, thumbnail and image dimensions, parent and sequence number are not compared, so
        // two entries differing only in those are equal. Objects.equals keeps the string
        // comparisons null-safe, since assign can copy null strings in.
        return this.storageId == objInfo.storageId &&
                this.objectFormat == objInfo.objectFormat &&
                Objects.equals(this.filename, objInfo.filename) &&
                Objects.equals(this.captureDate, objInfo.captureDate) &&
                Objects.equals(this.modificationDate, objInfo.modificationDate);
    }

    @Override
    public int hashCode(){
        // only fields compared in equals, so equal objects hash alike
        return Objects.hash(storageId, objectFormat, filename, captureDate);
    }

    /**
     * Key names here must stay identical to those read in fromJsonString, or parsing the output
     * fails and returns null.
     */
    public String toJsonString(){
        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storageId", storageId);
            // The short is widened to int by put, so a negative 16-bit value is stored as a
            // negative JSON number.
            jsonObject.put("objectFormat", objectFormat);
            jsonObject.put("protectionStatus", protectionStatus);
            jsonObject.put("objectCompressedSize", objectCompressedSize);
            jsonObject.put("thumbFormat", thumbFormat);
            jsonObject.put("thumbCompressedSize", thumbCompressedSize);
            jsonObject.put("thumbPixWidth", thumbPixWidth);
            jsonObject.put("thumbPixHeight", thumbPixHeight);
            jsonObject.put("imagePixWidth", imagePixWidth);
            jsonObject.put("imagePixHeight", imagePixHeight);
            jsonObject.put("imageBitDepth", imageBitDepth);
            jsonObject.put("parentObject", parentObject);
            jsonObject.put("associationType", associationType);
            jsonObject.put("associationDesc", associationDesc);
            jsonObject.put("sequenceNumber", sequenceNumber);
            jsonObject.put("filename", filename);
            jsonObject.put("captureDate", captureDate);
            jsonObject.put("modificationDate", modificationDate);

            return jsonObject.toString();

        }catch (JSONException e){
            e.printStackTrace();
            // Returns null instead of a partial object when a put fails, so callers must check the
            // result before sending or storing it.
            return null;
        }
    }
}
