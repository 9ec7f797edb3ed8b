#!/usr/bin/env bash
# Installs and starts what the programs need on this machine; safe to run again.
# MariaDB (lower_case_table_names=1) with the database of configuracion.xml, Xvfb, the ALSA null
# device as sound card (stubs/asoundrc) and GreenMail as the SMTPS server of password recovery.
set -euo pipefail
cd "$(dirname "$0")"
ESTADO="$HOME/.plataforma"
mkdir -p "$ESTADO"

paquetes="mariadb-server xvfb xauth libasound2"
faltan=""
for p in $paquetes; do dpkg -s "$p" >/dev/null 2>&1 || faltan="$faltan $p"; done
if [ -n "$faltan" ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $faltan >/dev/null
fi

# MariaDB: the code writes Info_Jugador as well as info_jugador.
cnf=/etc/mysql/mariadb.conf.d/99-plataforma.cnf
if [ ! -f "$cnf" ]; then
	printf '[mysqld]\nlower_case_table_names=1\n' > "$cnf"
	mysqladmin ping >/dev/null 2>&1 && mysqladmin shutdown || true
fi
if ! mysqladmin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	(mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql <<SQL
CREATE DATABASE IF NOT EXISTS plataforma;
CREATE USER IF NOT EXISTS 'plataforma'@'localhost' IDENTIFIED BY 'plataforma';
GRANT ALL PRIVILEGES ON plataforma.* TO 'plataforma'@'localhost';
SQL
mysql plataforma < plataforma/esquema.sql

# Sound: ALSA's null device gives Java Sound a working Clip on a machine without a sound card.
cp stubs/asoundrc "$HOME/.asoundrc"

# Mail: GreenMail takes SMTPS on 127.0.0.1:3465 (the correo section) and lists what arrived on
# its REST API, port 8080. The launcher trusts its certificate through greenmail.p12.
jar="$ESTADO/greenmail-standalone-2.1.3.jar"
if [ ! -f "$jar" ]; then
	mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.3 -DoutputDirectory="$ESTADO"
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/3465) 2>/dev/null; then
	(nohup java -Dgreenmail.setup.test.smtps -Dgreenmail.hostname=127.0.0.1 \
		-Dgreenmail.users=plataforma:plataforma@localhost -Dgreenmail.users.login=email \
		-Dgreenmail.setup.test.api -jar "$jar" > "$ESTADO/greenmail.log" 2>&1 &)
	for i in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/3465) 2>/dev/null && break; sleep 1; done
fi
rm -f "$ESTADO/greenmail.p12"
keytool -printcert -sslserver 127.0.0.1:3465 -rfc > "$ESTADO/greenmail.pem"
keytool -importcert -noprompt -alias greenmail -file "$ESTADO/greenmail.pem" \
	-keystore "$ESTADO/greenmail.p12" -storetype PKCS12 -storepass plataforma >/dev/null
echo "setup: ok"
