package com.calrovia.plugin.ble.data.tracker;

/**
 * 运动类型
 */
public enum ATExerciseType {
    /**
     * 未知类型
     */
    Unknown(0x00),
    /**
     * 跑步
     */
    Running(0x01),
    /**
     * 走路
     */
    Walking(0x02),
    /**
     * 骑行
     */
    Cycling(0x03),
    /**
     * 游泳
     */
    Swimming(0x04),
    /**
     * 健身
     */
    BodyBuilding(0x05),
    /**
     * 跑步机
     */
    NewRunning(0x06),
    /**
     * 室内跑步
     */
    IndoorRunning(0x07),
    /**
     * 椭圆机
     */
    Elliptical(0x08),
    /**
     * 有氧运动
     */
    AerobicSport(0x09),
    /**
     * 篮球
     */
    Basketball(0x0A),
    /**
     * 足球
     */
    Football(0x0B),
    /**
     * 羽毛球
     */
    Badminton(0x0C),
    /**
     * 排球
     */
    Volleyball(0x0D),
    /**
     * 乒乓球
     */
    Pingpong(0x0E),
    /**
     * 瑜伽
     */
    Yoga(0x0F),
    /**
     * 休闲运动
     */
    Gaming(0x10),
    /**
     * 有氧运动12
     */
    AerobicSport12(0x11),
    /**
     * 有氧运动6
     */
    AerobicSport6(0x12),
    /**
     * 健身舞
     */
    FitnessDance(0x13),
    /**
     * 太极拳
     */
    TaiChi(0x14),
    /**
     * 板球
     */
    Cricket(0x15),
    /**
     * 划船
     */
    Boating(0x16),
    /**
     * 动感单车
     */
    SpinningBike(0x17),
    /**
     * 室内自行车
     */
    IndoorCycling(0x18),
    /**
     * 自由活动
     */
    FreeMovement(0x19),
    /**
     * 跳绳
     */
    JumpRope(0x1B),
    /**
     * 登山
     */
    Mountaineering(0x1C),
    /**
     * 曲棍球
     */
    Hockey(0x1D),
    /**
     * 网球
     */
    Tennis(0x1E),
    /**
     * 高强度间歇训练
     */
    HILT(0x1F),
    /**
     * 室内走路
     */
    IndoorWalk(0x20),
    /**
     * 骑马
     */
    HorseRiding(0x21),
    /**
     * 毽球
     */
    Shuttlecock(0x22),
    /**
     * 拳击
     */
    Boxing(0x23),
    /**
     * 越野跑
     */
    TrailRunning(0x24),
    /**
     * 滑雪
     */
    Skiing(0x25),
    /**
     * 体操
     */
    Gymnastics(0x26),
    /**
     * 冰球
     */
    IceHockey(0x27),
    /**
     * 跆拳道
     */
    Taekwondo(0x28),
    /**
     * 空中行走
     */
    AirWalker(0x29),
    /**
     * 徒步
     */
    Hiking(0x2A),
    /**
     * 跳舞
     */
    Dance(0x2B),
    /**
     * 田径
     */
    TrackField(0x2C),
    /**
     * 塑腰
     */
    WaistTraining(0x2D),
    /**
     * 空手道
     */
    Karate(0x2E),
    /**
     * 舒缓运动
     */
    CoolDown(0x2F),
    /**
     * 交叉训练
     */
    CrossTraining(0x30),
    /**
     * 普拉提
     */
    Pilates(0x31),
    /**
     * 交叉健身
     */
    CrossFit(0x32),
    /**
     * 功能性训练
     */
    FunctionalTraining(0x33),
    /**
     * 体能训练
     */
    PhysicalTraining(0x34),
    /**
     * 射箭
     */
    Archery(0x35),
    /**
     * 柔韧性训练
     */
    Flexibility(0x36),
    /**
     * 混合有氧
     */
    MixedCardio(0x37),
    /**
     * 拉丁舞
     */
    LatinDance(0x38),
    /**
     * 街舞
     */
    StreetDance(0x39),
    /**
     * 搏击
     */
    Kickboxing(0x3A),
    /**
     * 芭蕾塑形
     */
    Barre(0x3B),
    /**
     * 澳式足球
     */
    AustralianFootball(0x3C),
    /**
     * 武术
     */
    MartialArts(0x3D),
    /**
     * 爬楼梯
     */
    Stairs(0x3E),
    /**
     * 手球
     */
    Handball(0x3F),
    /**
     * 棒球
     */
    Baseball(0x40),
    /**
     * 保龄球
     */
    Bowling(0x41),
    /**
     * 壁球
     */
    Racquetball(0x42),
    /**
     * 冰壶
     */
    Curling(0x43),
    /**
     * 狩猎
     */
    Hunting(0x44),
    /**
     * 单板滑雪
     */
    Snowboarding(0x45),
    /**
     * 玩耍
     */
    Play(0x46),

    /**
     * 美式足球
     */
    AmericanFootball(0x47),

    /**
     * 手摇车
     */
    HandCycling(0x48),

    /**
     * 钓鱼
     */
    Fishing(0x49),

    /**
     * 飞碟运动
     */
    DiscSports(0x4A),

    /**
     * 橄榄球
     */
    Rugby(0x4B),

    /**
     * 高尔夫球
     */
    Golf(0x4C),

    /**
     * 民族舞
     */
    FolkDance(0x4D),
    /**
     * 高山滑雪
     */
    DownhillSkiing(0x4E),
    /**
     * 雪上运动
     */
    SnowSports(0x4F),
    /**
     * 身心运动
     */
    MindBody(0x50),
    /**
     * 核心训练
     */
    CoreTraining(0x51),
    /**
     * 溜冰
     */
    Skating(0x52),
    /**
     * 体感游戏
     */
    FitnessGaming(0x53),
    /**
     * 健身操
     */
    Aerobics(0x54),
    /**
     * 分组训练
     */
    GroupTraining(0x55),
    /**
     * 剑道
     */
    Kendo(0x56),
    /**
     * 长曲棍球
     */
    Lacrosse(0x57),
    /**
     * Unlike its neighbours, this constant has no description.
     */
    Rolling(0x58),
    /**
     * 摔跤
     */
    Wrestling(0x59),
    /**
     * 击剑
     */
    Fencing(0x5A),
    /**
     * 垒球
     */
    Softball(0x5B),
    /**
     * 单杠
     */
    SingleBar(0x5C),
    /**
     * 双杠
     */
    ParallelBars(0x5D),
    /**
     * 轮滑
     */
    RollerSkating(0x5E),

    /**
     * 呼啦圈
     */
    HulaHoop(0x5F),
    /**
     * 飞镖
     */
    Darts(0x60),
    /**
     * 匹克球
     */
    PickleBall(0x61),
    /**
     * 仰卧起坐
     */
    SitUp(0x62),
    /**
     * 阶梯训练
     */
    StepTraining(0x63),
    /**
     * 户外游泳
     */
    OutdoorSwimming(0x64);

    /**
     * These codes must stay unique, because getDataType returns the first constant whose value
     * matches.
     */
    private int category;

    ATExerciseType(int category) {
        this.category = category;
    }

    /**
     * This is a linear scan over all constants on every call. Any code with no matching constant,
     * including 0x1A which is skipped in the list, returns Unknown rather than null.
     */
    public static ATExerciseType getDataType(int category) {
        for (ATExerciseType type : ATExerciseType.values()) {
            if (type.getValue() == category) {
                return type;
            }
        }
        return Unknown;
    }

    /**
     * This returns the wire code, not ordinal(). The two diverge from JumpRope onward because 0x1A
     * is unused, so persist getValue rather than ordinal.
     */
    public int getValue() {
        return category;
    }
}
