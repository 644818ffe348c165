/*
 * Holds one poster on the VOD home page: the resource it points to, its texts and image, its sort
 * index, its position and recommendation types, and its badge overlays. Values come in through the
 * setters and go out through the getters or the Parcel. writeToParcel writes eight strings and
 * then the overlay list. The Parcel constructor reads the same slots in the same order but reads
 * the positionType slot without keeping it. toString covers the text fields and leaves out the
 * overlays.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播主页海报信息
 */
public class BeanWelcomeListInfosGD extends BaseBean
{
	public String description;// 海报集的简述
	public String subtitle;// 海报集的副标题
	public String resourceId;//当前海报记录对应片子的ID
	public String resourceName;
	public String imageUrl;//海报图片的Url
	public String sortIndex;//当前海报在海报列表中的索引
	public String positionType;//当前海报所处于的模块类型
	public String recommendType;
	/**
	 * Created at declaration, so getPosterOverlays returns a list rather than null on a new
	 * object, and the Parcel constructor has a list to fill.
	 */
	public List<BeanPosterOverlay> posterOverlays = new ArrayList<BeanPosterOverlay>();


	public BeanWelcomeListInfosGD()
	{

	}


	public BeanWelcomeListInfosGD(Parcel in)
	{
		resourceId = in.readString();
		description = in.readString();
		subtitle = in.readString();
		imageUrl = in.readString();
		resourceName = in.readString();
		sortIndex = in.readString();
		// positionType 不从 Parcel 恢复，仅跳过
		in.readString();
		recommendType = in.readString();
		if (posterOverlays == null)
		{
			posterOverlays = new ArrayList<>();
		}
		// readTypedList fills this list in place, rebuilding each overlay with
		// BeanPosterOverlay.CREATOR.
		in.readTypedList(posterOverlays, BeanPosterOverlay.CREATOR);
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public List<BeanPosterOverlay> getPosterOverlays()
	{
		return posterOverlays;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getRecommendType()
	{
		return recommendType;
	}

	public void setPositionType(String positionType)
	{
		this.positionType = positionType;
	}

	public String getResourceName()
	{
		return resourceName;
	}

	public void setRecommendType(String recommendType)
	{
		this.recommendType = recommendType;
	}

	@Override
	public int describeContents()
	{
		return super.describeContents();
	}

	public String getResourceId()
	{
		return resourceId;
	}

	public void setResourceName(String resourceName)
	{
		this.resourceName = resourceName;
	}

	public String getSortIndex()
	{
		return sortIndex;
	}

	public void setResourceId(String resourceId)
	{
		this.resourceId = resourceId;
	}

	public void setSortIndex(String sortIndex)
	{
		this.sortIndex = sortIndex;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	@Override
	public String toString()
	{
		// Builds the text from each field's current value, and null fields print as null.
		return "BeanWelcomeListInfosGD{" +
				"description='" + description +
				"'subtitle='" + subtitle + '\'' +
				", resurceID='" + resourceId + '\'' +
				", resourceName='" + resourceName + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", sortInx='" + sortIndex + '\'' +
				", positionType='" + positionType + '\'' +
				", recommendType='" + recommendType + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(resourceId);
		dest.writeString(description);
		dest.writeString(subtitle);
		dest.writeString(imageUrl);
		dest.writeString(resourceName);
		dest.writeString(sortIndex);
		// positionType is written even though the Parcel constructor discards it. This keeps eight
		// strings ahead of the overlays on both sides.
		dest.writeString(positionType);
		dest.writeString(recommendType);
		dest.writeTypedList(posterOverlays);
	}

	public static final Creator<BeanWelcomeListInfosGD> CREATOR = new Creator<BeanWelcomeListInfosGD>()
	{
		@Override
		public BeanWelcomeListInfosGD createFromParcel(Parcel in)
		{
			return new BeanWelcomeListInfosGD(in);
		}

		@Override
		public BeanWelcomeListInfosGD[] newArray(int size)
		{
			return new BeanWelcomeListInfosGD[size];
		}
	};
}
