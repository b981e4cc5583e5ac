/*
 * Turns a detail page's template entries into a mixed list of display models. Each "txt" entry
 * becomes a TemplateWord, and each "pic" entry with a non-empty address becomes an ImageModel, in
 * input order. All parsing happens in the constructor, and getGenTemplateList returns the result.
 */
package com.evbetro.magicmall.utils;

import android.text.TextUtils;

import com.evbetro.magicmall.model.homepager.ImageModel;
import com.evbetro.magicmall.model.homepager.TemplateWord;
import com.evbetro.magicmall.model.homepager.goods.TemplateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:详情页文本解析
 */
public class TemplateStrAnalysis {
    /**
     * 默认
     */
    private static final int TEMPLATE_NONE = -1;
    /**
     * 文字模板
     */
    private static final int TEMPLATE_TYPE_WORD = 1;
    /**
     * 图片模板
     */
    private static final int TEMPLATE_TYPE_IMAGE = 2;

    /**
     * 生成模板列表
     */
    private ArrayList<Object> templateList;

    /**
     * 生成列表构造方法
     */
    public TemplateStrAnalysis(List<TemplateBean> templateBeans) {
        templateList = new ArrayList<>();
        // Parsing runs inside the constructor, so the list is complete once the object exists; a
        // null input list throws here.
        analysisTemplateStr(templateBeans);
    }

    /**
     * 根据模板数据，获取所有的模板，生成ArrayList
     */
    private void analysisTemplateStr(List<TemplateBean> templateBeans) {
        //无数据直接返回
        if (templateBeans.size() == 0){
            return;
        }

        //判断模板类型 添加到模板列表
        for (int i = 0, len = templateBeans.size(); i < len; i++) {

            int templateType = checkTemplateType(templateBeans.get(i).mType);
            // An unrecognised type ends the whole parse, not just that entry: for types txt, pic,
            // video, txt, only the first two are added. A null mType throws inside
            // checkTemplateType.
            if (templateType == -1) {
                return;
            }
            switch (templateType) {
                case TEMPLATE_TYPE_WORD:
                case TEMPLATE_TYPE_IMAGE:
                    addTemplate(templateType, templateBeans.get(i));
                    break;
            }
        }
    }


    /**
     * 检查类型
     */
    private int checkTemplateType(String type) {
        if (type.equals("txt")) {
            return TEMPLATE_TYPE_WORD;
        } else if (type.equals("pic")) {
            return TEMPLATE_TYPE_IMAGE;
        }
        return TEMPLATE_NONE;
    }


    /**
     * 根据模板类型，生成数据模型放入集合
     */
    private void addTemplate(int templateType, TemplateBean templateBean) {
        switch (templateType) {
            case TEMPLATE_TYPE_WORD:
                //组装模型
                TemplateWord templateWord = new TemplateWord();
                templateWord.txtContent = templateBean.mTxt;
                //add 到集合
                templateList.add(templateWord);
                break;
            case TEMPLATE_TYPE_IMAGE:
                //提取图片地址,组装模型
                String urlPic = templateBean.mPic;
                // A picture entry with a null or empty address is skipped without stopping the
                // loop, so the list can be shorter than the input.
                if (!TextUtils.isEmpty(urlPic)) {
                    ImageModel imageLoadModel = new ImageModel(urlPic);
                    templateList.add(imageLoadModel);
                }
                break;
        }
    }

    /**
     * 返回模板列表
     *
     * @return 模板数据列表
     */
    public ArrayList<Object> getGenTemplateList() {
        // Returns the internal list itself, so callers that modify it change this object's result;
        // they must check each element's class to tell text from images.
        return templateList;
    }

}
