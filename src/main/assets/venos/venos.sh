# Stand-in for the device-side venos tunnel program and its script, which can't be had. VenosService runs it
# (through ./busybox ash) as "venos.sh init-android|check-net|restart wait ...|status|stop|stopall|start-log". "restart"
# opens the tunnel as a TCP connection to the profile URL (setting "url", e.g. tcp://127.0.0.1:port, the stand-in
# tunnel server), sends one line naming the profile and users, and holds it until "stop" or the server closes it.
# "status" reports the tunnel as the stats JSON: state 2 (active) while that connection is held, else not running.
case "$1" in
check-net)
    echo "4|127.0.0.1/8" ;;
status)
    if [ -f venos.pid ] && kill -0 "$(cat venos.pid)" 2>/dev/null; then
        echo '{"state":2,"limit":{"up":0}}'
    else
        echo '{"Not running":1}'
    fi ;;
stop|stopall)
    [ -f venos.pid ] && kill "$(cat venos.pid)" 2>/dev/null
    rm -f venos.pid ;;
restart)
    hostport=${VENOS_PROFILE_URL#*://}
    hostport=${hostport%%/*}
    exec 3<>"/dev/tcp/${hostport%:*}/${hostport##*:}" || exit 1
    echo $$ > venos.pid
    echo "venos $VENOS_PROFILE $VENOS_USERNAME $VENOS_LINKED_USER" >&3
    while read -r -u 3 line; do :; done
    rm -f venos.pid
    exit 1 ;;
esac
exit 0
